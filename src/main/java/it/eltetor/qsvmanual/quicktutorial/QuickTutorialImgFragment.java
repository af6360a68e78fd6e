/*
 * Shows one quick-tutorial image per page: a page index goes into the fragment arguments when the
 * fragment is built and selects an entry of QuickTutorialActivity.imageResIds when the view is
 * created.
 */
package it.eltetor.qsvmanual.quicktutorial;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import it.eltetor.qsvmanual.QuickTutorialActivity;

public class QuickTutorialImgFragment extends Fragment {

	/**
	 * Keeps the index in the arguments Bundle rather than a field, since the framework keeps
	 * arguments when it recreates the fragment.
	 */
	public static QuickTutorialImgFragment newInstance(int position) {
		QuickTutorialImgFragment fragment = new QuickTutorialImgFragment();
		Bundle args = new Bundle();
		args.putInt(QuickTutorialActivity.EXTRA_IMAGE, position);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		ImageView image = new ImageView(getActivity());
		// The stored index picks the drawable, so an index outside imageResIds throws
		// ArrayIndexOutOfBoundsException here.
		image.setImageResource(QuickTutorialActivity.imageResIds[getArguments().getInt(QuickTutorialActivity.EXTRA_IMAGE)]);
		return image;
	}
}
