/*
 * Finds the RecyclerView in the activity's layout, assigns it to rvVideo and clears it on unbind.
 */
package com.telvotra.mobile.lrspms.ui.industrialvideo;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvotra.mobile.lrspms.R;

/**
 * Butter Knife binding for rvVideo. The one-argument constructor binds against the activity's
 * decor view.
 */
@SuppressWarnings("ALL")
public class VideoMenuActivity_ViewBinding implements Unbinder {
    private VideoMenuActivity target;

    public VideoMenuActivity_ViewBinding(VideoMenuActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public VideoMenuActivity_ViewBinding(VideoMenuActivity target, View source) {
        this.target = target;

        // Throws if the source has no view with id rv_automation or that view is not a
        // RecyclerView. The exception message names the field 'rvVideo'.
        target.rvVideo = Utils.findRequiredViewAsType(source, R.id.rv_automation, "field 'rvVideo'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        VideoMenuActivity target = this.target;
        // A second unbind throws. target is nulled before the field is cleared, so the guard trips
        // on any later call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvVideo = null;
    }
}
