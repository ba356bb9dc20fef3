/*
 * Builds one gallery page from the arguments set in newInstance: path, title, caption and caption
 * visibility. The photo provider is a plain field, recreated when lost, while showCaptions writes
 * visibility back into the arguments so a rebuilt page shows the latest state. Touches on the
 * photo tell an enclosing PhotoViewPager which view to leave gestures to.
 */
package com.ixlerel.dev575463.app788396;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * One page of a gallery: the photo, with its title and caption over it.
 */
public class PhotoViewerFragment extends Fragment {
    private static final String ARG_PATH = "path";
    private static final String ARG_TITLE = "title";
    private static final String ARG_CAPTION = "caption";
    private static final String ARG_CAPTIONS_VISIBLE = "captionsVisible";

    /**
     * Not part of the arguments, so it is null after the system recreates the fragment.
     */
    private PhotoInfoProvider photoInfo;
    /**
     * Non-null only between onCreateView and onDestroyView.
     */
    private View captions;

    /**
     * Pages must be made here: showCaptions and onCreateView read arguments that only this method
     * sets.
     */
    public static PhotoViewerFragment newInstance(String path, String title, String caption, boolean captionsVisible,
                                                  PhotoInfoProvider photoInfo) {
        PhotoViewerFragment fragment = new PhotoViewerFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PATH, path);
        args.putString(ARG_TITLE, title);
        args.putString(ARG_CAPTION, caption);
        args.putBoolean(ARG_CAPTIONS_VISIBLE, captionsVisible);
        fragment.setArguments(args);
        fragment.photoInfo = photoInfo;
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.photo_viewer, container, false);
        Bundle args = getArguments();
        // A page restored by the pager after recreation comes without the provider.
        if (photoInfo == null) {
            photoInfo = PhotoInfoProvider.getInstance(getActivity());
        }
        final ImageView photo = view.findViewById(R.id.photo);
        photo.setImageBitmap(photoInfo.loadPhoto(args.getString(ARG_PATH)));
        // The long press opens the activity's context menu (wallpaper, share).
        getActivity().registerForContextMenu(photo);
        photo.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Only the down event sets the target, and only when the page sits directly in a
                // PhotoViewPager.
                if (event.getActionMasked() == MotionEvent.ACTION_DOWN && container instanceof PhotoViewPager) {
                    ((PhotoViewPager) container).touchTarget = photo;
                }
                // Returning false leaves the event to the ImageView, so the long press for the
                // context menu still works.
                return false;
            }
        });
        ((TextView) view.findViewById(R.id.title)).setText(args.getString(ARG_TITLE));
        ((TextView) view.findViewById(R.id.caption)).setText(args.getString(ARG_CAPTION));
        captions = view.findViewById(R.id.captions);
        // No fade on first display; the page just appears in its saved state.
        showCaptions(args.getBoolean(ARG_CAPTIONS_VISIBLE), false);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping the reference makes later showCaptions calls update only the arguments.
        captions = null;
    }

    /**
     * Shows or hides the title and caption, fading when animate is set. A page without its view
     * yet takes the state when the view is made.
     */
    public void showCaptions(boolean show, boolean animate) {
        // Stored first, so the state survives even when no view exists.
        getArguments().putBoolean(ARG_CAPTIONS_VISIBLE, show);
        if (captions == null) {
            return;
        }
        int visibility = show ? View.VISIBLE : View.GONE;
        // The fade runs only on a real change, so repeating the current state does not flash.
        if (animate && captions.getVisibility() != visibility) {
            captions.startAnimation(AnimationUtils.loadAnimation(getActivity(),
                    show ? android.R.anim.fade_in : android.R.anim.fade_out));
        }
        captions.setVisibility(visibility);
    }
}
