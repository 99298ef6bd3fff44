/*
 * Shows the about screen: the app version and device name, plus either a chat and messaging
 * section or four text lines, depending on the profile type. initViews fills the views and creates
 * a DetailPresenter with chatCallback attached. Tapping the chat row asks that presenter for a
 * chat URL. Its callbacks either open ChatActivity with the URL or show a dialog that cannot be
 * cancelled. AboutFragment_ViewBinding fills the view fields and sets them back to null on unbind,
 * which is why the callbacks check mProgress before using it.
 */
package com.sky.skyplus.presentation.ui.fragment;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.sky.skyplus.R;
import com.sky.skyplus.presentation.ui.activity.ChatActivity;
import com.sky.skyplus.presentation.ui.widgets.CustomDialogProgressIndicator;

import unnamed.AppUtils;
import unnamed.BaseFragment;
import unnamed.DetailPresenter;
import unnamed.GigyaProfileManager;

public class AboutFragment extends BaseFragment {

    @BindView(R.id.tv_version)
    public TextView mTextViewVersion;
    @BindView(R.id.tv_device)
    public TextView mTextViewDevice;
    @BindView(R.id.ly_whatsapp)
    public LinearLayout mWhatsapp;
    @BindView(R.id.ly_chat)
    public LinearLayout mChat;

    @BindView(R.id.whatsapp_chat_container)
    public ConstraintLayout mChatWhatsappContainer;

    @BindView(R.id.textView1)
    public TextView mTextView1;
    @BindView(R.id.textView2)
    public TextView mTextView2;
    @BindView(R.id.textView3)
    public TextView mTextView3;
    @BindView(R.id.textView4)
    public TextView mTextView4;

    @BindView(R.id.progress) public ProgressBar mProgress;

    /**
     * The arguments bundle is empty, and nothing in this fragment reads arguments.
     */
    public static AboutFragment newInstance() {
        Bundle args = new Bundle();
        AboutFragment fragment = new AboutFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public CustomDialogProgressIndicator progressIndicator;
    public DetailPresenter chatPresenter;
    public int state = 1;
    /**
     * Each error dialog call replaces this builder, so it only ever holds the builder of the last
     * dialog shown.
     */
    public AlertDialog.Builder alertBuilder;
    @Override
    public void initViews() {
        progressIndicator = new CustomDialogProgressIndicator(getActivity());
        // This suffix goes after the version string: "at" on television devices and "a" otherwise.
        // For example, a version_code of 12 on a phone is shown as "V12a".
        String versionString = AppUtils.isTelevision() ? "at" : "a";
        mTextViewVersion.setText( "V" +
                        getString(R.string.version_code) +versionString);
        mTextViewDevice.setText(AppUtils.getDeviceName());

        // This is true only for isBtgsUser profiles on devices that are not TVs. In that case the
        // chat container is shown and the four text lines are hidden; in every other case it is
        // the reverse.
        boolean hideElements = GigyaProfileManager.isBtgsUser() && !AppUtils.isTelevision();
        mChatWhatsappContainer.setVisibility(hideElements ? View.VISIBLE : View.GONE);
        mTextView1.setVisibility(hideElements ? View.GONE : View.VISIBLE);
        mTextView2.setVisibility(hideElements ? View.GONE : View.VISIBLE);
        mTextView3.setVisibility(hideElements ? View.GONE : View.VISIBLE);
        mTextView4.setVisibility(hideElements ? View.GONE : View.VISIBLE);

        boolean isBtgpUser = GigyaProfileManager.isBtgpUser();
        if(isBtgpUser) {
            mTextView2.setText(R.string.about_tel_prepago);
            mTextView4.setText(R.string.about_tel2_prepago);
        }

        // A new presenter is created on each initViews call. chatCallback is a field initializer,
        // so it already exists at this point.
        chatPresenter = new DetailPresenter();
        chatPresenter.attachView(chatCallback);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_account_info;
    }

    @OnClick(R.id.tv_version)
    public void onClickVersion() {
    }

    @OnClick(R.id.tv_device)
    public void onClickDevice() {
    }

    @OnClick(R.id.ly_chat)
    public void onClickChat() {
        // The presenter exists only after initViews has run, so a tap before then does nothing.
        // The progress bar appears later through onChatLoading(true).
        if (chatPresenter != null) {
            chatPresenter.loadChatUrl();
        }
    }

    @OnClick(R.id.ly_whatsapp)
    public void onClickWhatsapp() {
        // This opens a fixed link with ACTION_VIEW and lets the system choose the handling app.
        // startActivity throws ActivityNotFoundException if no installed app can handle the link.
        Intent intent = new Intent(Intent.ACTION_VIEW,
                Uri.parse("https://wa.me/message/EXAMPLECHAT1"));
        startActivity(intent);
    }

    /**
     * Every result callback hides mProgress first. The null checks cover callbacks that arrive
     * after unbind has cleared the view fields; a result that arrives after the user left the
     * screen (the fragment is no longer added) stops there.
     */
    public DetailPresenter.ChatCallback chatCallback =
            new DetailPresenter.ChatCallback() {
                @Override
                public void onChatUrlReady(String url) {
                    if (mProgress != null)  mProgress.setVisibility(View.GONE);
                    // dismissProgress runs before the isAdded check, so the indicator is cleared
                    // even when the result itself is dropped.
                    dismissProgress();
                    if (!isAdded()) return;
                    // ChatActivity receives the URL under the extra key "chat:url".
                    Intent mIntent = new Intent(getContext(), ChatActivity.class);
                    mIntent.putExtra("chat:url", url);
                    startActivity(mIntent);
                }

                @Override
                public void onChatError(Throwable throwable, String errorMessage) {
                    if (mProgress != null)  mProgress.setVisibility(View.GONE);
                    if (!isAdded()) return;
                    showErrorDialogMessage(throwable, errorMessage);
                }

                @Override
                public void onChatErrorResource(Throwable throwable, int errorMessage) {
                    if (mProgress != null)  mProgress.setVisibility(View.GONE);
                    if (!isAdded()) return;
                    showErrorDialog(throwable, errorMessage);
                }

                @Override
                public void onChatLoading(boolean isLoading) {
                    // Only a true flag changes the bar, and it shows it. A false flag leaves the
                    // bar as it is, because each result callback hides it.
                    if (isLoading && mProgress != null) mProgress.setVisibility(View.VISIBLE);
                }
            };

    /**
     * When throwable is null, the dialog shows the errorMessage string resource. When throwable is
     * present, the message is R.string.empty_chat and errorMessage is ignored. In both cases the
     * dialog cannot be cancelled and is closed only through the OK button, whose listener does
     * nothing.
     */
    public final void showErrorDialog(Throwable throwable, int errorMessage) {

        alertBuilder = new AlertDialog.Builder(getContext());

        if (throwable == null){
            alertBuilder.setCancelable(false);
            alertBuilder.setMessage(errorMessage);
        } else{
            alertBuilder = new AlertDialog.Builder(getContext());
            alertBuilder.setCancelable(false);
            alertBuilder.setMessage(R.string.empty_chat);
        }

        alertBuilder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });

        alertBuilder.show();
    }

    /**
     * Works like showErrorDialog but takes the message as text. A non-null throwable again
     * replaces the message with R.string.empty_chat.
     */
    public final void showErrorDialogMessage(Throwable throwable, String errorMessage) {

        alertBuilder = new AlertDialog.Builder(getContext());

        if (throwable == null){
            alertBuilder.setCancelable(false);
            alertBuilder.setMessage(errorMessage);
        } else{
            alertBuilder = new AlertDialog.Builder(getContext());
            alertBuilder.setCancelable(false);
            alertBuilder.setMessage(R.string.empty_chat);
        }

        alertBuilder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });

        alertBuilder.show();
    }
}
