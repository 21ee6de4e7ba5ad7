package com.selravan.game.sdk.util;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.selravan.game.R;
import com.selravan.game.sdk.customapi.model.CustomPromotion;

import java.io.IOException;

public class PromotionDialog extends Dialog {

	private static final boolean IS_FEATURE_PROMOTION_IN_PORTRAIT = false;

	private ViewGroup	containerView;

	private ViewGroup	promotionContainer;
	private ImageView	ivImage;
	private Bitmap		bitmap;
	private Bitmap		bitmapLandscape;
	private ProgressBar progressBar;
	private ViewGroup	continueView;
	private TextView	tvContinue;
	private ImageView	ivClose;

	private int			continueView_right_margin_default;
	private int 		ivClose_right_margin_default;

	private int			count;
	private Handler		mHandler;
	private Runnable	mRunnable;
	private int			mTimeToDisplay;

	private int			widthDisplay, heightDisplay;
	private Context		mContext;

	private long clickStartTime;

	public PromotionDialog(Context context) {
		super(context);
		initView(context);
	}

	public PromotionDialog(Context context, int theme) {
		super(context, theme);
		initView(context);
	}

	protected PromotionDialog(Context context, boolean cancelable, OnCancelListener cancelListener) {
		super(context, cancelable, cancelListener);
		initView(context);
	}

	private void initView(Context context) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.dialog_promotion);

		mContext = context;

		containerView = findViewById(R.id.containerView);
		promotionContainer = findViewById(R.id.promotionContainer);
		ivImage = findViewById(R.id.ivImage);
		progressBar = findViewById(R.id.progressBar);
		continueView = findViewById(R.id.continueView);
		tvContinue = findViewById(R.id.tvContinue);
		ivClose = findViewById(R.id.ivClose);

		LinearLayout.LayoutParams continueViewParams = (LinearLayout.LayoutParams)continueView.getLayoutParams();
		continueView_right_margin_default = continueViewParams.rightMargin;
		RelativeLayout.LayoutParams ivCloseParams = (RelativeLayout.LayoutParams)ivClose.getLayoutParams();
		ivClose_right_margin_default = ivCloseParams.rightMargin;

		DisplayMetrics displayMetrics = new DisplayMetrics();
		getWindow().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
		widthDisplay = displayMetrics.widthPixels;
		heightDisplay = displayMetrics.heightPixels;

		getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

		show();
		containerView.setVisibility(View.INVISIBLE);

		final View childView = containerView.getChildAt(0);
		containerView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
			@Override
			public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop,
									   int oldRight, int oldBottom) {
				FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) childView.getLayoutParams();
				ViewGroup.LayoutParams imageLayoutParams = ivImage.getLayoutParams();

				if (ivImage.getDrawable() == null) {
					return;
				}
				float rate = (float)ivImage.getDrawable().getIntrinsicHeight() / ivImage.getDrawable().getIntrinsicWidth();

				if (containerView.getHeight() == 0 || childView.getHeight() == 0) {
					return;
				}

				int temp = (int) Math.floor(containerView.getWidth() * rate);
				if (layoutParams.height != ViewGroup.LayoutParams.WRAP_CONTENT) {
					return;
				}

				LinearLayout.LayoutParams continueViewParams = (LinearLayout.LayoutParams)continueView.getLayoutParams();
				continueViewParams.rightMargin = continueView_right_margin_default;
				RelativeLayout.LayoutParams ivCloseParams = (RelativeLayout.LayoutParams)ivClose.getLayoutParams();
				ivCloseParams.rightMargin = ivClose_right_margin_default;

				if (mContext.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {

					if (bitmapLandscape == null) {
						temp = widthDisplay - getStatusBarHeight(mContext) - getNavigationBarHeight(mContext) - continueView.getHeight();
					} else {
						temp = heightDisplay - getStatusBarHeight(mContext) - continueView.getHeight();
					}

				} else {
					// continue button and close button wrapped over bitmap -> large scaled bitmap and its usual
					if (temp + continueView.getHeight() > containerView.getHeight()) {
						temp = containerView.getHeight() - tvContinue.getHeight() - ivClose.getHeight();
					}

					layoutParams.gravity = Gravity.CENTER;
				}
				// Calculate margin horizontally for the case, that bitmap does not fill whole width
				layoutParams.leftMargin = layoutParams.rightMargin = (int)(((float) widthDisplay -((float)temp/rate))/2);

				if (imageLayoutParams.height != temp) {
					imageLayoutParams.height = temp;

					childView.setLayoutParams(layoutParams);
					ivImage.setLayoutParams(imageLayoutParams);
				}
			}
		});
	}

	public int getStatusBarHeight(Context context) {
		int result = 0;
		int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
		if (resourceId > 0) {
			result = context.getResources().getDimensionPixelSize(resourceId);
		}
		return result;
	}

	public int getNavigationBarHeight(Context context) {
		int result = 0;
		int resourceId = context.getResources().getIdentifier("navigation_bar_height", "dimen", "android");
		if (resourceId > 0) {
			result = context.getResources().getDimensionPixelSize(resourceId);
		}
		return result;
	}

	private void showTime() {
		if (mContext == null || mTimeToDisplay <= 0) {
			return;
		}

		int remainTime = mTimeToDisplay - count;
		tvContinue.setText(mContext.getString(R.string.continue_to_game) + " (" + remainTime + "s)");
	}

	private void processTimeInterval(int timeToDisplay, final OnCallback onCallback) {
		mTimeToDisplay = timeToDisplay;
		if (mTimeToDisplay <= 0) {
			return;
		}

		showTime();
		count = 0;
		mHandler = new Handler();
		mRunnable = new Runnable() {
			@Override
			public void run() {
				if (count < mTimeToDisplay) {
					count++;
					showTime();
					mHandler.postDelayed(mRunnable, 1000);
				} else {
					dismiss();
					if (onCallback != null) {
						onCallback.onDismiss();
					}
				}
			}
		};
		mHandler.postDelayed(mRunnable, 1000);
	}

	private void removeTimeInterval() {
		if (mHandler != null) {
			mHandler.removeCallbacks(mRunnable);
		}
	}

	public void setupView(CustomPromotion data, final OnCallback onCallback) {

		final Runnable completed = new Runnable() {
			@Override
			public void run() {
				if (!isShowing()) {
					return;
				}
				if (bitmap != null || bitmapLandscape != null) {
					configurationChanged(mContext.getResources().getConfiguration());
					progressBar.setVisibility(View.GONE);
					containerView.setVisibility(View.VISIBLE);
					scrollDown(findViewById(R.id.containerView));

					processTimeInterval(data.getTimeToDisplay(), onCallback);
				} else {
					Log.e("invalid image at : " + data.getImageLink() + " and " + data.getImageLandscapeLink());
					dismiss();
					if (onCallback != null) {
						onCallback.onDismiss();
					}
				}
			}
		};

		Thread catchLandscapeImageThread = null;

		if (!SelravanUtil.isEmpty(data.getImageLandscapeLink())) {
			catchLandscapeImageThread = new Thread(new Runnable() {
				@Override
				public void run() {
					try {
						bitmapLandscape = SelravanUtil.getBitmap(data.getImageLandscapeLink());
						Log.d("landscape bitmap loaded");
					} catch (IOException e) {
						Log.d("failed loading landscape bitmap");
					}

					// Wait thread only if we need bitmap for portrait orientation also
					if (SelravanUtil.isEmpty(data.getImageLink())) {
						((Activity)mContext).runOnUiThread(completed);
					}
				}
			});
			catchLandscapeImageThread.start();
		}

		final Thread finalCatchLandscapeImageThread = catchLandscapeImageThread;

		if (!SelravanUtil.isEmpty(data.getImageLink())) {
			progressBar.setVisibility(View.VISIBLE);

			Thread t = new Thread(new Runnable() {
				@Override
				public void run() {
					try {
						bitmap = SelravanUtil.getBitmap(data.getImageLink());
						Log.d("bitmap loaded");

					} catch (Exception e) {
						Log.d("failed loading bitmap");

					} finally {
						try {
							if (finalCatchLandscapeImageThread != null) {
								finalCatchLandscapeImageThread.join();
							}
						} catch (InterruptedException ignore) {
							// NOP
						}
					}
					Handler mainHandler = new Handler(Looper.getMainLooper());
					mainHandler.post(completed);
				}
			});
			t.start();
		}

		if (SelravanUtil.isEmpty(data.getImageLandscapeLink()) && SelravanUtil.isEmpty(data.getImageLink())) {
			dismiss();
			if (onCallback != null) {
				onCallback.onDismiss();
			}
		}

		listener(onCallback);
	}

	private void listener(final OnCallback onCallback) {
		ivClose.setOnClickListener(dismissViewClickListener(onCallback));
		continueView.setOnClickListener(dismissViewClickListener(onCallback));
		promotionContainer.setOnClickListener(dismissViewClickListener(onCallback));

		ivImage.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (onCallback != null) {
					onCallback.onPromotionClicked();
				}
			}
		});

		setOnCancelListener(new OnCancelListener() {
			@Override
			public void onCancel(DialogInterface dialog) {
				dismissDialog(onCallback);
			}
		});

		containerView.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent motionEvent) {

				switch (motionEvent.getAction()) {
				case MotionEvent.ACTION_DOWN:
					clickStartTime = SystemClock.elapsedRealtime();
					break;

				case MotionEvent.ACTION_MOVE:
					clickStartTime = 0;
					break;

				case MotionEvent.ACTION_UP:
					if (clickStartTime > 0 && (SystemClock.elapsedRealtime() - clickStartTime) < 1000) {
						dismissDialog(onCallback);
						return true;
					}
					break;
				}
				return false;
			}
		});
	}

	private View.OnClickListener dismissViewClickListener(final OnCallback onCallback) {
		return new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismissDialog(onCallback);
			}
		};
	}

	private void dismissDialog(OnCallback callback) {
		dismiss();
		if (callback != null) {
			callback.onDismiss();
		}
	}

	@Override
	public void dismiss() {
		super.dismiss();
		removeTimeInterval();
	}

	public void configurationChanged(Configuration newConfig) {
		DisplayMetrics displayMetrics = new DisplayMetrics();
		getWindow().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
		widthDisplay = displayMetrics.widthPixels;
		heightDisplay = displayMetrics.heightPixels;

		FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) containerView.getLayoutParams();
		FrameLayout.LayoutParams layoutParamsChild = (FrameLayout.LayoutParams) containerView.getChildAt(0).getLayoutParams();

		layoutParams.gravity = Gravity.CENTER;

		if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {

			if (bitmapLandscape != null) {
				ivImage.setImageBitmap(bitmapLandscape);
				layoutParams.width = widthDisplay;
				layoutParams.height = heightDisplay - getStatusBarHeight(getContext());
			} else	if (bitmap != null) {
				ivImage.setImageBitmap(bitmap);
				layoutParams.width = widthDisplay;
				layoutParams.height = heightDisplay - getStatusBarHeight(getContext());
			}

			layoutParamsChild.gravity = Gravity.TOP;

			scrollDown(findViewById(R.id.containerView));
		} else {

			if (bitmap != null) {
				ivImage.setImageBitmap(bitmap);
			} else if (bitmapLandscape != null) {
				ivImage.setImageBitmap(bitmapLandscape);
			}
			layoutParams.width = widthDisplay;
			layoutParams.height = heightDisplay - getStatusBarHeight(getContext());
			layoutParamsChild.gravity = Gravity.CENTER;
		}
		layoutParamsChild.height = ViewGroup.LayoutParams.WRAP_CONTENT;
	}

	private void scrollDown(final ScrollView view) {
		view.postDelayed(new Runnable() {
			@Override
			public void run() {
				ObjectAnimator objectAnimator = ObjectAnimator.ofInt(view, "scrollY", view.getHeight());
				objectAnimator.setDuration(1000);
				objectAnimator.start();
			}
		}, 1000);
	}

	public interface OnCallback {
		void onDismiss();
		void onPromotionClicked();
	}

}
