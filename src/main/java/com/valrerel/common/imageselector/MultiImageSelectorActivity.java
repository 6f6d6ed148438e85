/*
 * Lists device images newest first in a three-column grid, optionally led by a camera tile, and
 * returns chosen paths as a result. In single mode a tap finishes at once with that image;
 * otherwise taps toggle paths in selected up to maxCount and the done button returns the list. A
 * camera tile starts the capture app writing to photo, and onActivityResult returns that one path.
 * The grid adapter reads images, selected and showCamera directly, so every change to them is
 * followed by notifyDataSetChanged.
 */
package com.valrerel.common.imageselector;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.ArrayList;

// Picks images from the device (or one new photo) and returns their paths in "select_result".
public class MultiImageSelectorActivity extends Activity {
    private static final int REQUEST_CAMERA = 100;

    private final ArrayList<String> images = new ArrayList<>();
    /**
     * Starts from the caller's default_list when given, so earlier picks show as chosen and count
     * toward the limit.
     */
    private ArrayList<String> selected = new ArrayList<>();
    private boolean showCamera;
    private boolean single;
    private int maxCount;
    private int tileSize;
    /**
     * Target file of the running camera capture; set before the camera starts and read when it
     * returns.
     */
    private File photo;
    private GridAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        showCamera = intent.getBooleanExtra("show_camera", true);
        maxCount = intent.getIntExtra("max_select_count", 9);
        // Mode 0 means single pick; the default 1 allows several.
        single = intent.getIntExtra("select_count_mode", 1) == 0;
        ArrayList<String> defaults = intent.getStringArrayListExtra("default_list");
        if (defaults != null) selected = new ArrayList<>(defaults);
        // Tiles are square, a third of the screen width, matching the three columns.
        tileSize = getResources().getDisplayMetrics().widthPixels / 3;
        // Loaded before the adapter exists, so the first layout already has every image.
        loadImages();

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        Button done = new Button(this);
        done.setText("完成");
        done.setOnClickListener(v -> finishWith(selected));
        root.addView(done, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        GridView grid = new GridView(this);
        grid.setNumColumns(3);
        adapter = new GridAdapter();
        grid.setAdapter(adapter);
        grid.setOnItemClickListener((parent, view, position, id) -> onTileClick(position));
        root.addView(grid, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        setContentView(root);
    }

    private void loadImages() {
        String[] columns = {MediaStore.Images.Media.DATA};
        Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, columns,
                null, null, MediaStore.Images.Media.DATE_ADDED + " DESC");
        // A null cursor leaves the list empty and only the camera tile, if shown, appears.
        if (cursor == null) return;
        try {
            while (cursor.moveToNext()) images.add(cursor.getString(0));
        } finally {
            cursor.close();
        }
    }

    private void onTileClick(int position) {
        // Position 0 is the camera tile only while showCamera is set; otherwise it is the first
        // image.
        if (showCamera && position == 0) {
            File dir = getExternalCacheDir() != null ? getExternalCacheDir() : getCacheDir();
            // The time in the name keeps each capture in its own file.
            photo = new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg");
            Intent camera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            camera.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photo));
            startActivityForResult(camera, REQUEST_CAMERA);
            return;
        }
        // The adapter shifts positions past the camera tile, e.g. position 3 with the camera shown
        // is images[2].
        String path = (String) adapter.getItem(position);
        if (single) {
            ArrayList<String> one = new ArrayList<>();
            one.add(path);
            finishWith(one);
        } else if (selected.contains(path)) {
            selected.remove(path);
        } else if (selected.size() >= maxCount) {
            Toast.makeText(this, "最多选择" + maxCount + "张", Toast.LENGTH_SHORT).show();
        } else {
            selected.add(path);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled capture leaves the picker open with the current selection.
        if (requestCode == REQUEST_CAMERA && resultCode == RESULT_OK && photo != null) {
            ArrayList<String> taken = new ArrayList<>();
            taken.add(photo.getPath());
            finishWith(taken);
        }
    }

    // nothing chosen counts as cancelled, so callers always get at least one path back
    private void finishWith(ArrayList<String> paths) {
        if (paths.isEmpty()) {
            setResult(RESULT_CANCELED);
        } else {
            setResult(RESULT_OK, new Intent().putStringArrayListExtra("select_result", paths));
        }
        finish();
    }

    private class GridAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            // One extra tile when the camera entry is shown.
            return images.size() + (showCamera ? 1 : 0);
        }

        @Override
        public Object getItem(int position) {
            return showCamera && position == 0 ? null : images.get(showCamera ? position - 1 : position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            AbsListView.LayoutParams params = new AbsListView.LayoutParams(tileSize, tileSize);
            if (showCamera && position == 0) {
                TextView camera = new TextView(MultiImageSelectorActivity.this);
                camera.setText("拍照");
                camera.setGravity(Gravity.CENTER);
                camera.setLayoutParams(params);
                return camera;
            }
            // A recycled camera tile is a TextView, so a new ImageView is made in its place.
            ImageView image = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(MultiImageSelectorActivity.this);
            image.setLayoutParams(params);
            String path = (String) getItem(position);
            // Chosen images are dimmed and framed in blue by padding over a blue background.
            boolean chosen = selected.contains(path);
            image.setAlpha(chosen ? 0.5f : 1f);
            image.setBackgroundColor(chosen ? Color.BLUE : Color.TRANSPARENT);
            image.setPadding(chosen ? 6 : 0, chosen ? 6 : 0, chosen ? 6 : 0, chosen ? 6 : 0);
            Picasso.with(MultiImageSelectorActivity.this).load(new File(path)).resize(tileSize, tileSize).centerCrop().into(image);
            return image;
        }
    }
}
