// Stand-in for StorageChooser (com.codekidlabs:storagechooser): a dialog to pick a folder under external storage.
package com.codekidlabs.storagechooser;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.app.FragmentManager;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class StorageChooser {
    public static final String STORAGE_PATH_KEY = "storage_chooser_path";

    public interface OnSelectListener {
        void onSelect(String path);
    }

    public static class Content {
        public String title;
    }

    public static class Config {
        public FragmentManager fragmentManager;
        public SharedPreferences preferences;
        public Content content;
        /** Header background, header text, list background, list text. */
        public int[] scheme;
    }

    private final Activity activity;
    private final Config config;
    private OnSelectListener listener;

    public StorageChooser(Activity activity, Config config) {
        this.activity = activity;
        this.config = config;
    }

    public void setOnSelectListener(OnSelectListener listener) {
        this.listener = listener;
    }

    public void show() {
        ChooserDialog dialog = new ChooserDialog();
        dialog.chooser = this;
        dialog.setRetainInstance(true);
        dialog.show(config.fragmentManager, "storage_chooser");
    }

    /** The shared storage root and the folders right under it. */
    List<File> folders() {
        File root = Environment.getExternalStoragePublicDirectory("");
        List<File> folders = new ArrayList<>();
        folders.add(root);
        File[] children = root.listFiles(File::isDirectory);
        if (children != null) {
            Arrays.sort(children);
            folders.addAll(Arrays.asList(children));
        }
        return folders;
    }

    void select(String path) {
        config.preferences.edit().putString(STORAGE_PATH_KEY, path).apply();
        if (listener != null) {
            listener.onSelect(path);
        }
    }

    Dialog createDialog() {
        int[] scheme = config.scheme;
        List<File> folders = folders();
        List<String> names = new ArrayList<>();
        for (File folder : folders) {
            names.add(names.isEmpty() ? folder.getAbsolutePath() : folder.getName());
        }
        TextView title = new TextView(activity);
        title.setText(config.content.title);
        title.setTextSize(20);
        int padding = Math.round(16 * activity.getResources().getDisplayMetrics().density);
        title.setPadding(padding, padding, padding, padding);
        title.setBackgroundColor(scheme[0]);
        title.setTextColor(scheme[1]);
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(activity, android.R.layout.simple_list_item_1, names) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView view = (TextView) super.getView(position, convertView, parent);
                view.setTextColor(scheme[3]);
                return view;
            }
        };
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setCustomTitle(title)
                .setAdapter(adapter, (d, which) -> select(folders.get(which).getAbsolutePath()))
                .create();
        dialog.getListView().setBackgroundColor(scheme[2]);
        return dialog;
    }

    public static class ChooserDialog extends DialogFragment {
        StorageChooser chooser;

        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            return chooser.createDialog();
        }
    }
}
