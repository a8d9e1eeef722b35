/*
 * Builds its list at creation time from the filter words passed in, showing each word's name in a
 * plain ListView. A tap dismisses the dialog and then reports the matching FilterWord to the
 * listener, if one was set.
 */
package com.seltetix.leyou.advert.view;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.bytedance.sdk.openadsdk.FilterWord;
import com.bytedance.sdk.openadsdk.TTDislikeDialogAbstract;

import java.util.ArrayList;
import java.util.List;

/**
 * 自定义不感兴趣弹窗:列出广告的屏蔽原因,点击后回调所选原因
 */
public class DislikeDialog extends TTDislikeDialogAbstract {
    /**
     * Kept as given and read again on tap, so its order must match the order used when the names
     * were built.
     */
    private final List<FilterWord> mWords;
    private OnDislikeItemClick mOnDislikeItemClick;

    public DislikeDialog(Context context, List<FilterWord> words) {
        super(context);
        mWords = words;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // names is filled in the same order as mWords, so a list position maps straight back to
        // its FilterWord.
        List<String> names = new ArrayList<>();
        for (FilterWord word : mWords) {
            names.add(word.getName());
        }
        ListView listView = new ListView(getContext());
        listView.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, names));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The dialog closes even when no listener has been set.
                dismiss();
                if (mOnDislikeItemClick != null) {
                    mOnDislikeItemClick.onItemClick(mWords.get(position));
                }
            }
        });
        setContentView(listView);
    }

    public void setOnDislikeItemClick(OnDislikeItemClick onDislikeItemClick) {
        mOnDislikeItemClick = onDislikeItemClick;
    }

    public interface OnDislikeItemClick {
        void onItemClick(FilterWord filterWord);
    }
}
