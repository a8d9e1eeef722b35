// Stand-in for the ad SDK's FilterWord (not rebuilt: no ad is ever served): a reason a user may give to hide an ad.
package com.bytedance.sdk.openadsdk;

public class FilterWord {
    private final String name;

    public FilterWord(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
