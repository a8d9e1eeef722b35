// Stand-in for the ad SDK's AdSlot (not rebuilt: no ad is ever served): the request built by this app.
package com.bytedance.sdk.openadsdk;

public class AdSlot {
    /**
     * The values are only stored: this stub has no getters, unlike the SDK's AdSlot, which offers
     * getCodeId.
     */
    private String codeId;
    private boolean supportDeepLink;
    private float expressWidth;
    private float expressHeight;
    private int adCount;

    private AdSlot() {
    }

    public static class Builder {
        private final AdSlot slot = new AdSlot();

        public Builder setCodeId(String codeId) {
            slot.codeId = codeId;
            return this;
        }

        public Builder setSupportDeepLink(boolean supportDeepLink) {
            slot.supportDeepLink = supportDeepLink;
            return this;
        }

        public Builder setExpressViewAcceptedSize(float width, float height) {
            slot.expressWidth = width;
            slot.expressHeight = height;
            return this;
        }

        public Builder setAdCount(int adCount) {
            slot.adCount = adCount;
            return this;
        }

        public AdSlot build() {
            return slot;
        }
    }
}
