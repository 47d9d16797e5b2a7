package com.jalrivo.hisnarabic;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;

/** Drives the app as a user does: MainActivity first, then the screens its buttons start. */
class AppTestSupport {

    static MainActivity launchMain() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** Clicks a view and starts, as Android would, the activity that the click asked for. */
    static <T extends Activity> ActivityController<T> clickAndStart(Activity from, View view, Class<T> kind) {
        view.performClick();
        idle();
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null || !intent.getComponent().getClassName().equals(kind.getName())) {
            throw new AssertionError("expected " + kind.getSimpleName() + " to start, got " + intent);
        }
        ActivityController<T> controller = Robolectric.buildActivity(kind, intent).setup();
        idle();
        return controller;
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String string(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    static AlertDialog latestDialog() {
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    /** Every view of a dialog's own content. */
    static ArrayList<View> dialogViews(AlertDialog dialog) {
        ArrayList<View> views = new ArrayList<View>();
        collect(shadowOf(dialog).getView(), views);
        return views;
    }

    static void collect(View view, ArrayList<View> views) {
        views.add(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), views);
            }
        }
    }

    /** The first view of the dialog that shows exactly this text. */
    static TextView dialogText(AlertDialog dialog, String text) {
        for (View view : dialogViews(dialog)) {
            if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) {
                return (TextView) view;
            }
        }
        throw new AssertionError("no view shows " + text);
    }

    static void clickDialogText(AlertDialog dialog, String text) {
        dialogText(dialog, text).performClick();
        idle();
    }

    /** Removes the eight diacritic marks, as the data file's plain texts do. */
    static String plain(String text) {
        return text.replaceAll("[\u064B-\u0652]", "");
    }
}
