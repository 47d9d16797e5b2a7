// Stand-in for the showcase library that clssFixed.presentShowcaseSequence uses; no registry
// serves it. Written from that caller: it shows its items one at a time over the activity, the
// next one the configured delay after the last is dismissed, and once a sequence with this id
// has been dismissed to its end it shows nothing again.
package com.jalrivo.libraryshowcase;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;

public class MaterialShowcaseSequence {
    private final Activity activity;
    private final String sequenceId;
    private final ArrayList<MaterialShowcaseView> items = new ArrayList<MaterialShowcaseView>();
    private ShowcaseConfig config = new ShowcaseConfig();

    public MaterialShowcaseSequence(Activity activity, String sequenceId) {
        this.activity = activity;
        this.sequenceId = sequenceId;
    }

    public void setConfig(ShowcaseConfig config) {
        this.config = config;
    }

    public MaterialShowcaseSequence addSequenceItem(MaterialShowcaseView item) {
        items.add(item);
        return this;
    }

    public void start() {
        if (!prefs().getBoolean(sequenceId, false) && !items.isEmpty()) {
            showItem(0);
        }
    }

    private void showItem(final int index) {
        items.get(index).show(activity, new Runnable() {
            @Override
            public void run() {
                if (index + 1 < items.size()) {
                    activity.getWindow().getDecorView().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            showItem(index + 1);
                        }
                    }, config.getDelay());
                } else {
                    prefs().edit().putBoolean(sequenceId, true).apply();
                }
            }
        });
    }

    private SharedPreferences prefs() {
        return activity.getSharedPreferences("libraryshowcase", Context.MODE_PRIVATE);
    }
}
