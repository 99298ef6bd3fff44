/*
 * Lets the user pick an avatar from named collections of image URLs. initViews sets up a vertical
 * list and requests the avatars through AvatarService, remembering the request id. A successful
 * response for the latest id is turned into title and URL-list pairs for the collections adapter.
 * Failures show the empty state and an error dialog. A click returns the chosen index to the host
 * activity and closes it.
 */
package com.sky.skyplus.presentation.ui.fragment;

import android.content.Intent;
import android.util.Pair;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.sky.skyplus.BTGApp;
import com.sky.skyplus.R;
import com.sky.skyplus.data.model.Avatar.AvatarModel;
import com.sky.skyplus.presentation.ui.adapter.AvatarCollectionsRecyclerViewAdapter;
import com.sky.skyplus.presentation.ui.adapter.AvatarRecyclerViewAdapter;

import java.util.ArrayList;
import java.util.List;

import unnamed.AvatarService;
import unnamed.BaseFragment;
import unnamed.ErrorDialogFragment;
import unnamed.BaseRequest;

public class SelectAvatarFragment extends BaseFragment implements AvatarRecyclerViewAdapter.AvatarClickListener, BaseRequest.ResponseCallback {

  @BindView(R.id.rv_avatar_collections)
  public RecyclerView rvAvatarCollections;

  @BindView(R.id.tv_empty_state)
  public TextView tvEmptyState;

  public AvatarCollectionsRecyclerViewAdapter collectionsAdapter;
  public ErrorDialogFragment errorDialog;
  /**
   * Id returned by the last fetchAvatars call; onSuccess compares responses against it.
   */
  public long lastRequestId = 0;

  public List<AvatarModel> avatars = new ArrayList<>();

  @Override
  public int getLayoutId() {
    return R.layout.fragment_select_avatar;
  }

  @Override
  public void initViews() {
    super.initViews();

    // The adapter is created once and reused when the view is rebuilt.
    if (collectionsAdapter == null) {
      collectionsAdapter = new AvatarCollectionsRecyclerViewAdapter();
    }

    LinearLayoutManager layoutManager = new LinearLayoutManager(BTGApp.getAppContext(), RecyclerView.VERTICAL, false);
    rvAvatarCollections.setLayoutManager(layoutManager);
    rvAvatarCollections.setAdapter(collectionsAdapter);

    tvEmptyState.setVisibility(View.GONE);

    requestAvatars();
  }

  public final void requestAvatars() {
    // Each call replaces the stored id, so a reply to an earlier call no longer matches and is
    // dropped.
    lastRequestId = AvatarService.fetchAvatars(this);
  }

  public final void populateCollections(List<AvatarModel> response, Throwable error) {
    avatars.clear();
    if (response != null) {
      List<Pair<String, List<String>>> collections = new ArrayList<>();
      for (AvatarModel avatarModel : response) {
        String title = avatarModel.getName();
        List<String> urls = new ArrayList<>();
        // The pair holds the same list object that the loop below fills, so the URLs added after
        // this line still end up in the pair.
        collections.add(new Pair<>(title, urls));
        for (int i=0; i<avatarModel.getImages().size(); i++) {
          urls.add(avatarModel.getImages().get(i));
        }
      }
      // A null response leaves the adapter's earlier collections in place; only the avatars list
      // is cleared.
      collectionsAdapter.setCollections(collections);
      collectionsAdapter.notifyDataSetChanged();
      collectionsAdapter.setListener(this);
    }

  }

  @Override
  public void onAuthError(Object tag, Throwable error, long requestId) {
    // A null error shows nothing, neither the empty state nor a dialog.
    if (error != null) {
      tvEmptyState.setVisibility(View.VISIBLE);
      errorDialog = new ErrorDialogFragment(error);
      // The negative button closes the whole host activity, not just the dialog.
      errorDialog.setNegativeListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          if (getActivity() != null) {
            getActivity().finish();
          }
        }
      });
      errorDialog.show(getParentFragmentManager(), null);
    }
  }

  @Override
  public void onFailure(Object tag, Throwable error, long requestId) {
    onAuthError(tag, error, requestId);
  }

  @Override
  public void onSuccess(Object response, long requestId) {
    // Only the response of the latest request is shown
    if (requestId == lastRequestId) {
      // Unchecked cast: the response is taken to be a list of AvatarModel.
      List<AvatarModel> avatars = (List<AvatarModel>) response;
      populateCollections(avatars, null);
    }
  }

  @Override
  public void onAvatarClick(Integer avatarIndex) {
    Intent returnIntent = new Intent();
    returnIntent.putExtra("RESULT_SELECTED_AVATAR_INDEX", avatarIndex);
    // Result code -1 is Activity.RESULT_OK; the chosen index travels under
    // "RESULT_SELECTED_AVATAR_INDEX".
    getActivity().setResult(-1, returnIntent);
    getActivity().finish();
  }
}
