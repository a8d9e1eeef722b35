/*
 * Masks blocked words in text, using a word list read once, lazily, from a raw resource through
 * the application context. Each word is replaced, in list order, by as many '*' as it has chars,
 * so the word abc turns xabcx into x***x.
 */
package com.seltetix.leyou.utils.filter;

import com.seltetix.leyou.MyApplication;
import com.seltetix.leyou.R;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * 关键词屏蔽：词表 res/raw/filter_words.txt（一行一个词），命中的词换成同样多的 '*'
 */
public class WordFilter {
    private static List<String> words;

    /**
     * Synchronized so that concurrent first calls read the file only once. If reading fails
     * partway, the lines read so far are kept and the file is never read again.
     */
    private static synchronized List<String> getWords() {
        if (words == null) {
            List<String> list = new ArrayList<>();
            try (BufferedReader reader = new BufferedReader(new InputStreamReader(
                    MyApplication.getContext().getResources().openRawResource(R.raw.filter_words), StandardCharsets.UTF_8))) {
                String line;
                while ((line = reader.readLine()) != null) {
                    if (!line.trim().isEmpty()) {
                        list.add(line.trim());
                    }
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            words = list;
        }
        return words;
    }

    public String filter(String text) {
        for (String word : getWords()) {
            // Builds word.length() zero chars and turns each into '*'. Later words are matched
            // against text already masked by earlier ones.
            text = text.replace(word, new String(new char[word.length()]).replace('\0', '*'));
        }
        return text;
    }
}
