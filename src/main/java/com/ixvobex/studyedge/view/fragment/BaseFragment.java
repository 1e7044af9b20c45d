/*
 * Turns HTML-escaped text back into raw markup so it can be rendered as HTML.
 */
package com.ixvobex.studyedge.view.fragment;

import androidx.fragment.app.Fragment;

/**
 * Base of the app's fragments.
 */
public class BaseFragment extends Fragment {

    /**
     * Turns escaped HTML characters (&amp;lt; &amp;gt; &amp;quot; &amp;#39; &amp;nbsp; &amp;amp;) back into
     * the characters, so markup that arrives escaped is rendered by Html.fromHtml. Null stays null.
     */
    public static String replaceHtmlChars(String text) {
        if (text == null) {
            return null;
        }
        // The "&amp;" entity is replaced last, so "&amp;lt;" becomes the literal "&lt;" and is not
        // turned into "<".
        return text.replace("&lt;", "<").replace("&gt;", ">").replace("&quot;", "\"")
                .replace("&#39;", "'").replace("&nbsp;", " ").replace("&amp;", "&");
    }
}
