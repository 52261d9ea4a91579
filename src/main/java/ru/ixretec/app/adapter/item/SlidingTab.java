/*
 * Describes one tab of a sliding pager and builds its fragment on demand. createFragment
 * instantiates the stored class by name with the stored arguments. When the result is a
 * SlidingFragment, it also passes the fragment this tab's content id.
 */
package ru.ixretec.app.adapter.item;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import ru.ixretec.app.view.SlidingFragment;

public class SlidingTab {

    private final Class clss;
    private final Context context;
    private final CharSequence title;
    private final Bundle args;
    private final int contentId;

    public SlidingTab(Context context, CharSequence title, Class clss, Bundle args) {
        // Without an explicit id, the title's string hash becomes the content id, so two tabs with
        // equal titles get equal ids.
        this(context, title.toString().hashCode(), title, clss, args);
    }

    public SlidingTab(Context context, int id, CharSequence title, Class clss, Bundle args) {
        this.contentId = id;
        this.context = context;
        this.title = title;
        this.clss = clss;
        this.args = args;
    }

    public Fragment createFragment() {
        Fragment fragment = Fragment.instantiate(context, clss.getName(), args);

        if (fragment instanceof SlidingFragment) {
            ((SlidingFragment)fragment).setContentId(contentId);
        }

        return fragment;
    }

    public int getContentId() {
        return contentId;
    }

    public CharSequence getTitle() {
        return title;
    }
}
