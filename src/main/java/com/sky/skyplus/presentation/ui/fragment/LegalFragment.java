/*
 * Shows two legal-notice labels whose text and link behaviour depend on whether the app runs on a
 * television. onCreateView inflates the layout, binds the labels through ButterKnife and keeps the
 * returned Unbinder, which onDestroyView releases. The label fields are therefore valid only
 * between those two callbacks. On television the labels are non-clickable and show underlined
 * text; elsewhere they are clickable, and their text is auto-linked as web URLs shown in white.
 */
package com.sky.skyplus.presentation.ui.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.text.util.Linkify;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.sky.skyplus.R;

import unnamed.AppUtils;

public class LegalFragment extends Fragment {

    @BindView(R.id.labelNoticePrivacy)
    public TextView lbNoticePrivacy;

    @BindView(R.id.labelTermsConditions)
    public TextView lbTermsConditions;

    /**
     * Set in onCreateView and reset to null after unbinding, so onDestroyView never calls unbind()
     * twice on the same binding, which would throw.
     */
    public Unbinder unbinder;

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        if (unbinder != null) {
            unbinder.unbind();
        }
        unbinder = null;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_legal, container, false);

        // Must run before the branches below, because they use the label fields that this call
        // fills.
        unbinder = ButterKnife.bind(this, view);

        getContext();
        if (AppUtils.isTelevision()) {
            lbNoticePrivacy.setClickable(false);
            lbNoticePrivacy.setSelected(false);
            lbTermsConditions.setClickable(false);
            lbTermsConditions.setSelected(false);

            SpannableString spannableString = new SpannableString("https://www.provider.example/avisoprivacidad");
            // The underline covers the whole string (0 to length), so the text still looks like a
            // link even though the label cannot be tapped.
            spannableString.setSpan(new UnderlineSpan(), 0, spannableString.length(), 0);

            SpannableString spannableString2 = new SpannableString("https://www.provider.example/tyc");
            spannableString2.setSpan(new UnderlineSpan(), 0, spannableString2.length(), 0);

            lbNoticePrivacy.setText(spannableString);
            lbTermsConditions.setText(spannableString2);
        } else {
            lbNoticePrivacy.setClickable(true);
            lbNoticePrivacy.setSelected(true);
            lbTermsConditions.setClickable(true);
            lbTermsConditions.setSelected(true);
            lbNoticePrivacy.setLinksClickable(true);
            // The auto-link mask is set before setText further down because TextView applies it
            // when text is set; setting the text first would leave the URL unlinked.
            lbNoticePrivacy.setAutoLinkMask(Linkify.WEB_URLS);
            lbNoticePrivacy.setLinkTextColor(Color.WHITE);

            lbTermsConditions.setLinksClickable(true);
            lbTermsConditions.setAutoLinkMask(Linkify.WEB_URLS);
            lbTermsConditions.setLinkTextColor(Color.WHITE);

            // No underline span is added here, unlike the television branch; the link styling
            // comes from the auto-link mask and link colour set above.
            SpannableString spannableString = new SpannableString("https://www.provider.example/avisoprivacidad");
            SpannableString spannableString2 = new SpannableString("https://www.provider.example/tyc");

            lbNoticePrivacy.setText(spannableString);
            lbTermsConditions.setText(spannableString2);
        }

        return view;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
