// Stand-in for com.darsh.multipleimageselect.activities.AlbumSelectActivity (multiple-image-select,
// not served), written from its caller: lists the device's images from MediaStore in a grid, lets
// the user pick up to the "limit" extra, and returns them on OK as the "images" extra, an
// ArrayList of models.Image, with RESULT_OK. Back returns RESULT_CANCELED.
package com.darsh.multipleimageselect.activities;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.darsh.multipleimageselect.helpers.Constants;
import com.darsh.multipleimageselect.models.Image;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.ArrayList;

/**
 * Unlike the library, which lists albums first and opens a separate image screen for the chosen
 * one, this stub shows every device image in one grid and picks from there.
 */
public class AlbumSelectActivity extends Activity {
    private static final int REQUEST_PERMISSION = 1;
    private static final int COLUMNS = 3;

    private final ArrayList<Image> images = new ArrayList<>();
    private int limit;
    private int selectedCount;
    private int cellSize;
    private TextView counter;
    private BaseAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        limit = getIntent().getIntExtra(Constants.INTENT_EXTRA_LIMIT, Constants.DEFAULT_LIMIT);
        cellSize = Math.max(1, getResources().getDisplayMetrics().widthPixels / COLUMNS);

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        LinearLayout bar = new LinearLayout(this);
        counter = new TextView(this);
        counter.setTextSize(18);
        counter.setPadding(24, 0, 24, 0);
        bar.addView(counter, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        Button done = new Button(this);
        done.setText(android.R.string.ok);
        done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                returnSelected();
            }
        });
        bar.addView(done);
        root.addView(bar);

        GridView grid = new GridView(this);
        grid.setNumColumns(COLUMNS);
        adapter = new ImageAdapter();
        grid.setAdapter(adapter);
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                toggle(images.get(position));
            }
        });
        root.addView(grid, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(root);

        loadImages();
        String permission = Build.VERSION.SDK_INT >= 33 ? "android.permission.READ_MEDIA_IMAGES"
                : "android.permission.READ_EXTERNAL_STORAGE";
        if (Build.VERSION.SDK_INT >= 23 && checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[] {permission}, REQUEST_PERMISSION);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == REQUEST_PERMISSION && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            loadImages();
        }
    }

    /** The device's images, newest first; only those whose file exists. */
    private void loadImages() {
        images.clear();
        selectedCount = 0;
        Cursor cursor = null;
        try {
            cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    new String[] {MediaStore.Images.Media._ID, MediaStore.Images.Media.DISPLAY_NAME,
                            MediaStore.Images.Media.DATA},
                    null, null, MediaStore.Images.Media.DATE_ADDED + " DESC");
            while (cursor != null && cursor.moveToNext()) {
                String path = cursor.getString(2);
                if (path != null && new File(path).exists()) {
                    images.add(new Image(cursor.getLong(0), cursor.getString(1), path, false));
                }
            }
        } catch (SecurityException e) {
            // No permission yet: the list stays empty until it is granted.
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        updateCounter();
        adapter.notifyDataSetChanged();
    }

    private void toggle(Image image) {
        if (image.d) {
            image.d = false;
            selectedCount--;
        } else if (selectedCount < limit) {
            image.d = true;
            selectedCount++;
        }
        updateCounter();
        adapter.notifyDataSetChanged();
    }

    private void updateCounter() {
        counter.setText(selectedCount + "/" + limit);
    }

    private void returnSelected() {
        ArrayList<Image> selected = new ArrayList<>();
        for (Image image : images) {
            if (image.d) {
                selected.add(image);
            }
        }
        Intent data = new Intent();
        data.putParcelableArrayListExtra(Constants.INTENT_EXTRA_IMAGES, selected);
        setResult(RESULT_OK, data);
        finish();
    }

    private class ImageAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return images.size();
        }

        @Override
        public Object getItem(int position) {
            return images.get(position);
        }

        @Override
        public long getItemId(int position) {
            return images.get(position).a;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ImageView view = (ImageView) convertView;
            if (view == null) {
                view = new ImageView(AlbumSelectActivity.this);
                view.setLayoutParams(new AbsListView.LayoutParams(cellSize, cellSize));
                view.setScaleType(ImageView.ScaleType.CENTER_CROP);
            }
            Image image = images.get(position);
            // A picked image is dimmed and framed.
            view.setAlpha(image.d ? 0.5f : 1f);
            view.setPadding(image.d ? 8 : 2, image.d ? 8 : 2, image.d ? 8 : 2, image.d ? 8 : 2);
            view.setBackgroundColor(image.d ? Color.rgb(0x1E, 0x88, 0xE5) : Color.TRANSPARENT);
            Picasso.with(AlbumSelectActivity.this).load(new File(image.c)).resize(cellSize, cellSize)
                    .centerCrop().into(view);
            return view;
        }
    }
}
