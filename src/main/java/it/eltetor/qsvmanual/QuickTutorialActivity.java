/*
 * Shows a swipeable tutorial of images, one fragment per drawable index, with left and right arrow
 * images that step pages and hide themselves at either end. checkButtons reads the pager's current
 * item, so it runs only after the pager and both arrows are looked up, and again on every scroll
 * callback. A PDF button opens PdfActivity and closes this screen.
 */
package it.eltetor.qsvmanual;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import it.eltetor.qsvmanual.quicktutorial.QuickTutorialImgFragment;

public class QuickTutorialActivity extends FragmentActivity{

	private ImagePagerAdapter mAdapter;
	private ViewPager mSlideContainer;

	/**
	 * Array order is page order; its length sets the adapter count and the right-edge checks.
	 */
	public static final Integer[] imageResIds = new Integer[] {
		R.drawable.quicktutorial_1,
		R.drawable.quicktutorial_2,
		R.drawable.quicktutorial_3,
		R.drawable.quicktutorial_4,
		R.drawable.quicktutorial_5,
		R.drawable.quicktutorial_6,
		R.drawable.quicktutorial_7,
		R.drawable.quicktutorial_8,
		R.drawable.quicktutorial_9
	};

	public static final String EXTRA_IMAGE = "extra_image";

	private ImageView mSlideLeftBtn;
	private ImageView mSlideRightBtn;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_quick_tutorial);

		// Page indices 0 to length-1 line up with positions in imageResIds.
		mAdapter = new ImagePagerAdapter(getSupportFragmentManager(), imageResIds.length);

		mSlideContainer = (ViewPager) findViewById(R.id.quickTutotrial_pager);
		mSlideContainer.setAdapter(mAdapter);

		mSlideLeftBtn = (ImageView) findViewById(R.id.report_slideLeft);
		mSlideRightBtn = (ImageView) findViewById(R.id.report_slideRight);

		checkButtons();

		mSlideLeftBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				int cur = mSlideContainer.getCurrentItem();
				// Keeps the index from going below 0.
				if (cur > 0)
					mSlideContainer.setCurrentItem(cur - 1);
			}
		});

		mSlideRightBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				int cur = mSlideContainer.getCurrentItem();
				// With nine images the last index is 8, so a tap on page 8 does nothing.
				if (cur < imageResIds.length-1)
					mSlideContainer.setCurrentItem(cur + 1);
			}
		});

		mSlideContainer.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageSelected(int position) {
				// Needed to implement but unused
			}

			@Override
			public void onPageScrolled(int position, float positionOffset,
					int positionOffsetPixels) {
				// Refreshes arrow visibility on each scroll callback, covering both swipes and
				// arrow taps.
				checkButtons();
			}

			@Override
			public void onPageScrollStateChanged(int state) {
				// Needed to implement but unused
			}
		});

		ImageView linkPdf = (ImageView) findViewById(R.id.btn_pdf);
		linkPdf.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent intent = new Intent(QuickTutorialActivity.this,PdfActivity.class);
				startActivity(intent);
				// Finishing removes this screen from the back stack, so Back from the PDF does not
				// return here.
				finish();
			}
		});
		
	}

	@Override
	public void onDestroy() {
		super.onDestroy();

		((ViewGroup)mSlideContainer.getParent()).removeAllViews();
		mSlideContainer = null;
	}	

	private void checkButtons() {
		int cur = mSlideContainer.getCurrentItem();
		// INVISIBLE keeps layout space; with a single image both arrows hide.
		if (cur == 0) {
			mSlideLeftBtn.setVisibility(View.INVISIBLE);
		} else {
			mSlideLeftBtn.setVisibility(View.VISIBLE);
		}

		if (cur == imageResIds.length-1) {
			mSlideRightBtn.setVisibility(View.INVISIBLE);
		} else {
			mSlideRightBtn.setVisibility(View.VISIBLE);
		}
	}

	public static class ImagePagerAdapter extends FragmentStatePagerAdapter {

		private final int mSize;

		public ImagePagerAdapter(FragmentManager fm, int size) {
			super(fm);
			mSize = size;
		}

		@Override
		public int getCount() {
			return mSize;
		}

		@Override
		public Fragment getItem(int position) {
			// The state adapter may drop and rebuild fragments, so each is created fresh from its
			// position.
			return QuickTutorialImgFragment.newInstance(position);
		}
	}
}
