/*
 * Launcher screen: a RecyclerView grid with one cell per gallery, built from four parallel static
 * arrays indexed by adapter position. Each cell shows the gallery's title and its first photo from
 * the assets, a tap starts that gallery's activity, and the options menu adds a settings entry.
 */
package com.ixlerel.dev575463.app788396;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * The launcher, activity 000: a grid of the galleries, each with its title and first photo.
 */
public class MainActivity extends AndromoActivity {
    /**
     * GALLERIES, TITLES, PHOTO_FILES and PHOTO_FOLDERS must keep the same length and order, since
     * one position indexes all four and the count comes from GALLERIES.
     */
    private static final Class<?>[] GALLERIES = {
            Photogallery_1592202983_23ef30a767_Content.class, Photogallery_1592202994_228c83ab4d_Content.class};
    private static final int[] TITLES = {
            R.string.Photogallery_1592202983_23ef30a767_activity_title,
            R.string.Photogallery_1592202994_228c83ab4d_activity_title};
    private static final int[] PHOTO_FILES = {
            R.array.Photogallery_1592202983_23ef30a767_photo_files,
            R.array.Photogallery_1592202994_228c83ab4d_photo_files};
    /**
     * Folder paths end with a slash, so appending a file name yields a full asset path.
     */
    private static final String[] PHOTO_FOLDERS = {
            "Photogallery_1592202983_23ef30a767/gallery_0/", "Photogallery_1592202994_228c83ab4d/gallery_1/"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // super.onCreate already set the layout through setContentView, so the list can be found
        // right after.
        super.onCreate(savedInstanceState);
        setToolbarTitle(R.string.app_name);
        RecyclerView list = findViewById(R.id.list);
        // Two is the starting column count; AppTest expects it to grow to 6 on a 1080dp-wide
        // screen.
        list.setLayoutManager(new ColumnGridLayoutManager(this, 2));
        list.setAdapter(new GalleryAdapter());
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_main);
    }

    @Override
    protected boolean isToolbarEnabled() {
        return true;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The item gets R.id.settings so onOptionsItemSelected can tell it apart.
        menu.add(Menu.NONE, R.id.settings, Menu.NONE, R.string.settings);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.settings) {
            startActivity(new Intent(this, SettingsActivity.class));
            return true;
        }
        // Other items, including Up, fall through to AndromoActivity.
        return super.onOptionsItemSelected(item);
    }

    final class GalleryAdapter extends RecyclerView.Adapter<GalleryHolder> {
        @Override
        public GalleryHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new GalleryHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.gallery_item, parent, false));
        }

        @Override
        public void onBindViewHolder(GalleryHolder holder, final int position) {
            // Each photo array needs at least one entry, since only the first is read.
            String firstPhoto = getResources().getStringArray(PHOTO_FILES[position])[0];
            // A photo that can't be read gives null, which leaves the ImageView empty.
            holder.photo.setImageBitmap(PhotoInfoProvider.getInstance(MainActivity.this)
                    .loadPhoto(PHOTO_FOLDERS[position] + firstPhoto));
            holder.title.setText(TITLES[position]);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // position is final, so the listener opens the gallery of the cell it was
                    // bound to.
                    startActivity(new Intent(MainActivity.this, GALLERIES[position]));
                }
            });
        }

        @Override
        public int getItemCount() {
            return GALLERIES.length;
        }
    }

    static final class GalleryHolder extends RecyclerView.ViewHolder {
        final ImageView photo;
        final TextView title;

        GalleryHolder(View itemView) {
            super(itemView);
            photo = itemView.findViewById(R.id.photo);
            title = itemView.findViewById(R.id.title);
        }
    }
}
