/*
 * Shows one level of a category tree as a list, and handles taps by opening the next level,
 * starting a search, opening a bundle or offering an external link. onCreate reads the browse
 * position that putBrowseArguments stored, pushes the breadcrumb title onto the static
 * categoryStack that onResume reads for the action bar title, and calls loadCategories.
 * loadCategories either fills the CategoryAdapter from Child data it already holds, or starts a
 * Retrofit request whose success or failure callback fills it later. Both paths set loadState and
 * call refreshList so the DataWrapper shows the matching state. Access.getInstance().isNephos()
 * picks the backend, and each callback and helper checks it again.
 */
package app.staples.mobile.cfa.browse;

import android.app.Activity;
import android.app.Dialog;
import android.app.Fragment;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import app.staples.R;
import app.staples.mobile.cfa.MainActivity;
import app.staples.mobile.cfa.ProductType;
import app.staples.mobile.cfa.TransitionAnimation;
import app.staples.mobile.cfa.creditcard.SessionManager;
import app.staples.mobile.cfa.util.AppUtils;
import app.staples.mobile.cfa.widget.ActionBar;
import app.staples.mobile.cfa.widget.DataWrapper;
import app.staples.mobile.cfa.widget.DividerItemDecoration;
import app.staples.mobile.cfa.widget.FixedSizeLayoutManager;
import app.staples.mobile.cfa.widget.ListViewState;
import app.staples.mobile.cfa.widget.PageType;

import com.google.gson.Gson;
import com.talterel.mobile.analytics.AnalyticsTracker;
import com.talterel.mobile.common.access.Access;
import com.talterel.mobile.common.access.channel.api.ChannelApi;
import com.talterel.mobile.common.access.channel.model.ApiError;
import com.talterel.mobile.common.access.channel.model.browse.Browse;
import com.talterel.mobile.common.access.channel.model.browse.Description;
import com.talterel.mobile.common.access.channel.model.member.Member;
import com.talterel.mobile.common.access.nephos.api.NephosApi;
import com.talterel.mobile.common.access.nephos.model.browse.BrowseCategory;
import com.talterel.mobile.common.access.nephos.model.browse.Category;
import com.talterel.mobile.common.access.nephos.model.browse.SubCategory;
import com.talterel.mobile.common.access.nephos.model.browsecategory.BrowsePath;
import com.talterel.mobile.common.access.nephos.model.browsecategory.Child;
import com.talterel.mobile.common.analytics.Tracker;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.Stack;

import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Serves as the click listener for both list rows and dialog buttons, and as the Retrofit callback
 * for every category request it starts.
 */
public class BrowseFragment extends Fragment implements View.OnClickListener,
		retrofit.Callback {

	private static final String TAG = BrowseFragment.class.getSimpleName();

	private CategoryAdapter adapter;
	/**
	 * Last state handed to the DataWrapper: ADDING while a request is pending, then DONE or NOMORE
	 * once the added rows are counted.
	 */
	private ListViewState loadState;
	private String parentIdentifier;
	private String childIdentifier;
	/**
	 * Tree node being shown. When it has children, those children become the rows without a
	 * network call. loadCategories may build it from the bundled asset, and a breadcrumb tap
	 * replaces it.
	 */
	private Child browseChild = null;
	private String categoryName;
	private Dialog dialog;
	/**
	 * Shared by all instances: each fragment created with a non-empty title pushes it here, and
	 * onResume shows the top entry as the action bar title.
	 */
	public static Stack categoryStack;

	public BrowseFragment() {
	}

	// Stores the browse position to be loaded by this fragment
	private void putBrowseArguments(String parentID, String browseChildID,
									String breadcrumbTitle, Child browseOrCategoryChild) {
		Bundle browseArguments = new Bundle();

		browseArguments.putString("Parent Identifier", parentID);
		browseArguments.putString("Child Identifier", browseChildID);
		browseArguments.putString("Browse Title", breadcrumbTitle);
		// Stored as Serializable so onCreate can read it back with getSerializable and cast it to
		// Child; the keys here must match the ones onCreate reads.
		browseArguments
				.putSerializable("Browse Child", browseOrCategoryChild);

		// Has to run before the fragment is attached, because setArguments is only allowed then
		// and onCreate reads these values.
		this.setArguments(browseArguments);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The adapter exists before any view does, so callbacks from the loads started below
		// always have somewhere to add rows; every row click comes back to onClick.
		adapter = new CategoryAdapter(getActivity());
		adapter.itemClickListener = this;

		String breadcrumb = "";
		Bundle arguments = getArguments();
		if (arguments != null) {
			parentIdentifier = arguments.getString("Parent Identifier");
			childIdentifier = arguments.getString("Child Identifier");
			breadcrumb = arguments.getString("Browse Title");
			browseChild = (Child) arguments.getSerializable("Browse Child");
		}
		// Created by the first instance and then reused, so titles pushed by earlier screens stay
		// on it.
		if (categoryStack == null) {
			categoryStack = new Stack<String>();
		}
		if (!TextUtils.isEmpty(breadcrumb)) {
			categoryStack.push(breadcrumb);
		}
		// Loading starts before the view exists, so a result may arrive first; refreshList then
		// updates nothing until onCreateView calls it with the new root view.
		loadCategories(parentIdentifier, childIdentifier);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		com.crittercism.app.Crittercism
				.leaveBreadcrumb("BrowseFragment:onCreateView(): Displaying the Browse screen.");
		View rootView = inflater.inflate(R.layout.browse_frame, container,
				false);
		rootView.setTag(this);
		Activity activity = getActivity();
		AnalyticsTracker
				.getInstance()
				.trackScreen(
						activity.getResources().getString(
								R.string.browse_screen));

		RecyclerView productList = (RecyclerView) rootView
				.findViewById(R.id.products);
		productList.addItemDecoration(new DividerItemDecoration(getActivity()));
		FixedSizeLayoutManager layoutManager = new FixedSizeLayoutManager(
				activity);
		layoutManager.itemHeight = activity.getResources()
				.getDimensionPixelSize(R.dimen.browse_item_height);
		productList.setLayoutManager(layoutManager);
		// Attaches the adapter and applies whatever loadState the loads begun in onCreate have
		// reached so far.
		refreshList(rootView);
		return rootView;
	}

	private void refreshList(View view) {
		// With null it falls back to getView(), which is null before onCreateView returns and
		// after the view is destroyed; the state is then applied on the next call that finds a
		// view.
		if (view == null) {
			view = getView();
		}
		if (view != null) {
			DataWrapper dataWrapper = (DataWrapper) view
					.findViewById(R.id.wrapper);
			if (adapter != null) {
				RecyclerView list = (RecyclerView) dataWrapper
						.findViewById(R.id.products);
				list.setAdapter(adapter);
			}
			dataWrapper.setState(loadState);
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		ActionBar.getInstance().setVisibility(View.VISIBLE);
		// The most recently pushed title becomes the action bar title; with an empty stack the
		// plain browse configuration is used.
		if (!categoryStack.empty()) {
			String category = (String) categoryStack.lastElement();
			ActionBar.getInstance().setPageWithTitle(PageType.BROWSE, category);
		} else {
			ActionBar.getInstance().setConfig(PageType.BROWSE);
		}
	}

	/**
	 * parentID is read only on the non-isNephos path; on the isNephos path the choice depends on
	 * browseChild and browseChildID.
	 */
	private void loadCategories(String parentID, String browseChildID) {

		if (Access.getInstance().isNephos()) {

			NephosApi nephosApi = Access.getInstance().getNephosApi();
			// Having neither a node nor an id means the root level. The parsed BrowsePath's label
			// and children are copied into a new Child so the code below treats it like any other
			// node.
			if (browseChild == null && TextUtils.isEmpty(browseChildID)) {

				// Top level categories come from the bundled asset
				Gson gson = new Gson();
				String json = null;
				try {
					InputStream is = getActivity().getAssets().open(
							"browse_category.json");

					// The asset is read into a buffer sized by available() and decoded as UTF-8
					// before Gson parses it.
					int size = is.available();
					byte[] buffer = new byte[size];
					is.read(buffer);
					is.close();
					json = new String(buffer, "UTF-8");
					BrowsePath bcPath = gson.fromJson(json, BrowsePath.class);

					if (bcPath != null) {
						browseChild = new Child();
						browseChild.setLabel(bcPath.getLabel());
						browseChild.setChildren(bcPath.getChildren());

					}

				} catch (IOException e) {
					// If reading or parsing fails, browseChild stays null. With an empty id the
					// else branch below calls addChildren(null, false), which returns 0, so the
					// list ends as NOMORE.
					com.crittercism.app.Crittercism.logHandledException(e);
				}
			}

			// Default state. Branches that add rows straight away replace it with DONE or NOMORE;
			// branches that start a request leave it until success or failure runs.
			loadState = ListViewState.ADDING;

			// No children exist, so the identifier prefix decides what to load
			if (browseChild != null
					&& (browseChild.getChildren() == null || browseChild.getChildren().size() == 0)) {
				String id = browseChild.getId();
				if (!TextUtils.isEmpty(id)) {

					// An SC, CG or DP leaf is fetched from the server, and its rows are added
					// later in success.
					if (id.startsWith("SC") || id.startsWith("CG")) {
						Access.getInstance().getNephosApi()
								.getCategoryDP(id, this);
						refreshList(null);
					} else if (id.startsWith("DP")) {
						Access.getInstance().getNephosApi()
								.getCategoryDP(id, this);
						refreshList(null);
					}

					else if (id.startsWith("BI") || id.startsWith("CL")) {
						// BI and CL leaves run a search by the node's label instead of listing
						// anything here.
						MainActivity mainActivity = (MainActivity) this.getActivity();
						mainActivity.selectSearch(browseChild.getLabel(),
								browseChild.getLabel(), false);
					}

					else {
						// Any other leaf is shown as its own single row, with its href as the row
						// url; a non-null url makes onClick offer the external-link dialog. The
						// count is 1 because the node is non-null.
						int count = addChildren(browseChild, true);
						if (count == 0) {
							loadState = ListViewState.NOMORE;
						}
						else {
							loadState = ListViewState.DONE;
						}
						refreshList(null);
					}
				}
			}

			else {
				// A node with children, or no id at all, is listed from memory: each child that
				// has both an id and a label becomes a row.
				if (TextUtils.isEmpty(browseChildID) || browseChild != null) {

					// Rows are added only when the host is a MainActivity; otherwise loadState
					// stays ADDING.
					if (getActivity() instanceof MainActivity) {
						int count = addChildren(browseChild, false);
						if (count == 0) {
							loadState = ListViewState.NOMORE;
						}
						else {
							loadState = ListViewState.DONE;
						}
						refreshList(null);
					}
				}

				else if (!TextUtils.isEmpty(browseChildID)) {

					// Only an id is known, so the children come from the server and are added in
					// success.
					nephosApi.getCategoryDP(browseChildID, this);
					refreshList(null); // Prevents No Products text from showing,
					// since retrofit runs on a separate thread in the background.
				}
			}
		}


		else {
			// On this backend, an id without a parent fetches that category, sending the cached
			// member's rewards number when a session member exists. Otherwise the top categories
			// for the parent are requested, with browseChildID sent as the label.
			ChannelApi chapiAPI = Access.getInstance().getChapiAPI(false);

			if (parentID == null && browseChildID != null) {
				Integer image = null;
				int height = 50;
				String fields = null;
				String zipCode = null;
				String rewardsAccountNumber = "";
				Member member = SessionManager.getCachedMember();
				if (member != null) {
					rewardsAccountNumber = member.getRewardsNumber();
				}
				chapiAPI.getCategory(browseChildID, image, height, fields,
						zipCode, rewardsAccountNumber, this);
			} else {
				String identifier = parentID;
				int height = 50;
				Integer fields = null;
				String label = browseChildID;
				chapiAPI.topCategories(identifier, label, fields, height, this);
			}
			// Both requests finish in success or failure, which replace this state.
			loadState = ListViewState.ADDING;
			refreshList(null);
		}
	}

	@Override
	public void success(Object object, Response response) {
		int count = 0;
		if (getActivity() instanceof MainActivity) {

			if (Access.getInstance().isNephos()) {

				BrowseCategory nephosCategories = null;
				// A response of an unexpected type adds nothing, so the list ends as NOMORE.
				if (object instanceof BrowseCategory) {
					nephosCategories = (BrowseCategory) object;
				}


				if (nephosCategories != null) {
					// A hierarchy with children takes precedence: each child with a non-empty name
					// and id becomes a row with a null parentId. Otherwise the category list is
					// used.
					if (nephosCategories.getHierarchy() != null && (nephosCategories.getHierarchy().getChild() != null
							&& nephosCategories.getHierarchy().getChild().size() > 0)) {

						for (com.talterel.mobile.common.access.nephos.model.browsecategory.browsecategorydp.Child childCategory : nephosCategories
								.getHierarchy().getChild()) {

							if (!TextUtils.isEmpty(childCategory.getName())
									&& !TextUtils.isEmpty(childCategory.getId())) {

								BrowseItem cat = new BrowseItem(ItemType.ITEM,
										childCategory.getName(), null,
										childCategory.getId(), null);
								adapter.addItem(cat);

								count++;
							}
						}
						adapter.notifyDataSetChanged();


					}
					else {
						List<Category> categories = nephosCategories
								.getCategory();
						if (categories != null && categories.size() != 0) {

							for (Category subCat2 : categories) {

								String identifier = subCat2.getIdentifier();
								String description = null;

								List<SubCategory> subCategories = subCat2
										.getSubCategory();
								// A category with subcategories adds one row per subcategory whose
								// first description is present, each parented to the category id.
								// A category without them adds one row from its first usable
								// description, or none.
								if (subCategories != null) {
									int subCategoryCount = addSubCategories(identifier,
											null, subCategories);
									count += subCategoryCount;
								} else {
									description = getDescriptionText(null,
											subCat2.getDescription());
									if (description != null) {

										BrowseItem subCat = new BrowseItem(ItemType.ITEM,
												description, null, subCat2.getIdentifier(),
												null);
										adapter.addItem(subCat);
										count++;
									}
								}

							}
							adapter.notifyDataSetChanged();
						}
					}

				}
			} else {

				Browse browse = null;
				if (object instanceof Browse) {
					browse = (Browse) object;
				}
				// A record-set total of 0 is treated as an empty result.
				if (browse != null
						&& AppUtils.parseInt(browse.getRecordSetTotal()) != 0) {
					List<com.talterel.mobile.common.access.channel.model.browse.Category> categories = browse.getCategory();
					if (categories != null && categories.size() != 0) {
						for (com.talterel.mobile.common.access.channel.model.browse.Category subCat2 : categories) {
							String identifier = subCat2.getIdentifier();
							List<com.talterel.mobile.common.access.channel.model.browse.SubCategory> subCategories = subCat2
									.getSubCategory();
							if (subCategories != null) {
								int subCategoryCount = addSubCategories(identifier,
										subCategories, null);
								count += subCategoryCount;

							} else {
								String description = getDescriptionText(
										subCat2.getDescription1(), null);
								if (description != null) {
									// This backend stores the category id in the parentId slot and
									// leaves identifier null.
									BrowseItem subCat = new BrowseItem(
											ItemType.ITEM, description,
											subCat2.getIdentifier(), null, null);
									adapter.addItem(subCat);
									count++;
								}
							}
						}
						adapter.notifyDataSetChanged();
					}
				}
			}

			// The number of rows this response added picks the final state for both backends: 0
			// gives NOMORE, anything more gives DONE.
			if (count == 0) {
				loadState = ListViewState.NOMORE;
			}
			else {
				loadState = ListViewState.DONE;
			}
			refreshList(null);
		}
	}

	@Override
	public void failure(RetrofitError error) {
		com.crittercism.app.Crittercism.logHandledException(error);
		Activity activity = getActivity();
		if (activity instanceof MainActivity) {
			String alertMessage = null;
			alertMessage = ApiError.getErrorMessage(error);
			MainActivity mainActivity = (MainActivity) activity;
			mainActivity.showErrorDialog(alertMessage, false);
			loadState = ListViewState.NOMORE;
			refreshList(null);
		}
	}

	// Returns the first available description text, stripped of HTML.
	private static String getDescriptionText(List<Description> chapiDescs,
			List<com.talterel.mobile.common.access.nephos.model.browse.Description> nephosDescs) {
		// isNephos picks which list is read, so callers pass the list for the active backend and
		// null for the other. Each entry tries name, then text, and on the channel model also
		// description. Returns null for a null or empty list or when no entry has any of these,
		// and callers then skip the row.
		String retStr = null;

		if (Access.getInstance().isNephos()) {

			if (nephosDescs != null) {
				for (com.talterel.mobile.common.access.nephos.model.browse.Description description : nephosDescs) {
					String name = description.getName();
					if (name == null) {
						name = description.getText();
					}
					if (name != null) {
						retStr = AppUtils.stripHtml(name);
						break;
					}
				}
			}
		} else {
			if (chapiDescs != null) {
				for (Description description : chapiDescs) {
					String name = description.getName();
					if (name == null) {
						name = description.getText();
					}
					if (name == null) {
						name = description.getDescription();
					}
					if (name != null) {
						retStr = AppUtils.stripHtml(name);
						break;
					}
				}
			}
		}
		return retStr;
	}

	/**
	 * Returns the number of rows added. With addSelf and a non-null node it is 1. Otherwise it
	 * counts the children whose id and label are both non-empty: children X1 "Pens" and an
	 * empty-id "Ink" give 1. A null node or a null child list gives 0, and the null-list return
	 * skips notifyDataSetChanged.
	 */
	private int addChildren(Child parentOfChildren, boolean addSelf) {
		int count = 0;
		if (parentOfChildren != null) {
			if (addSelf == true) {
				// Add self instead of children
				String identifier = parentOfChildren.getId();
				String url = parentOfChildren.getHref();

				BrowseItem browseItem = new BrowseItem(ItemType.ITEM,
						parentOfChildren.getLabel(), null, identifier,
						parentOfChildren);
				browseItem.url = url;

				adapter.addItem(browseItem);
				count++;
			} else {
				if (parentOfChildren.getChildren() == null) {
					return count;
				}

				// Add children
				for (Child subCat2 : parentOfChildren.getChildren()) {

					if (!TextUtils.isEmpty(subCat2.getId())
							&& !TextUtils.isEmpty(subCat2.getLabel())) {

						String identifier = subCat2.getId();
						BrowseItem subCat = new BrowseItem(ItemType.ITEM,
								subCat2.getLabel(), null, identifier, subCat2);
						adapter.addItem(subCat);
						count++;
					}
				}
			}
			adapter.notifyDataSetChanged();
		}
		return count;
	}

	/**
	 * isNephos picks which of the two lists is used, and that list must be non-null or the loop
	 * fails. It only adds rows; callers call notifyDataSetChanged after their own loop.
	 */
	private int addSubCategories(String parentId,
			List<com.talterel.mobile.common.access.channel.model.browse.SubCategory> subCategories1,
			List<SubCategory> subCategories2) {

		int count = 0;

		if (Access.getInstance().isNephos()) {

			for (SubCategory subCat2 : subCategories2) {

				List<com.talterel.mobile.common.access.nephos.model.browse.Description> descriptions = subCat2
						.getDescription();

				if (descriptions != null && descriptions.size() > 0
						&& descriptions.get(0) != null) {
					BrowseItem subCat = new BrowseItem(ItemType.ITEM,
							descriptions.get(0).getName(), parentId,
							subCat2.getIdentifier(), null);

					// The navigable flag defaults to true. A subcategory marked non-navigable gets
					// its category URL as the row url, so a tap offers the external link.
					Boolean navigable = AppUtils.parseBoolean(
							subCat2.getNavigable(), true);

					if ((navigable != null && !navigable)) {
						subCat = new BrowseItem(ItemType.ITEM, descriptions
								.get(0).getName(), parentId, subCat2
								.getIdentifier(), null);
						subCat.url = subCat2.getCategoryUrl();
					}
					adapter.addItem(subCat);
					count++;
				}
			}
		} else {

			String text = null;
			for (com.talterel.mobile.common.access.channel.model.browse.SubCategory subCat2 : subCategories1) {
				List<com.talterel.mobile.common.access.channel.model.browse.SubCategory> descSubCategories = subCat2
						.getSubCategory();
				// Nested subcategories are flattened recursively into the same rows, all under the
				// outer parent id.
				if (descSubCategories != null) {
					int subCategoryCount = addSubCategories(parentId,
							descSubCategories, null);
					count += subCategoryCount;
					continue;
				} else {
					text = getDescriptionText(subCat2.getDescription(), null);
				}

				BrowseItem subCat = null;

				if (text != null) {
					Boolean navigable = AppUtils.parseBoolean(
							subCat2.isNavigable(), true);

					if ((navigable != null && !navigable)) {
						subCat = new BrowseItem(ItemType.ITEM, text, parentId,
								subCat2.getIdentifier(), null);
						subCat.url = subCat2.getCategoryUrl();
					} else if (AppUtils.parseInt(subCat2.getChildCount()) > 0) {
						subCat = new BrowseItem(ItemType.ITEM, text, parentId,
								subCat2.getIdentifier(), null);
					} else {
						subCat = new BrowseItem(ItemType.ITEM, text, null,
								subCat2.getIdentifier(), null);
					}
					adapter.addItem(subCat);
					count++;
				}
			}
		}
		return count;
	}

	// Opens the URL of the selected item in an external viewer.
	private boolean openSelectedUrl() {
		// Uses the first row marked SELECTED. Returns false if there is none, if its url is null
		// or empty, or if no activity handles the view intent.
		BrowseItem selected = null;
		for (BrowseItem item : adapter.items) {
			if (item.type == ItemType.SELECTED) {
				selected = item;
				break;
			}
		}

		if (selected == null) {
			return false;
		}

		boolean result = true;
		String url = selected.url;
		boolean validUrl = url != null;
		if (validUrl) {
			validUrl = !url.isEmpty();
		}
		if (validUrl) {
			// A url that starts with neither upper- nor lower-case HTTP is treated as
			// site-relative, and the fixed host prefix is put in front of it.
			if (!url.startsWith("HTTP")
					&& !url.startsWith("HTTP".toLowerCase())) {
				url = "http://m.shop.example" + url;
			}
			Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
			try {
				((Activity) getActivity()).startActivity(intent);
			} catch (ActivityNotFoundException e) {
				com.crittercism.app.Crittercism.logHandledException(e);
				result = false;
			}
		} else {
			result = false;
		}
		return result;
	}

	@Override
	public void onClick(View v) {
		// The dialog's yes and no buttons are matched by view id. Every list row arrives through
		// its BrowseItem tag, which onBindViewHolder sets.
		switch (v.getId()) {

		case R.id.yes:
			if (dialog != null) {
				dialog.dismiss();
			}
			// The dialog is dismissed first, then the row that was marked SELECTED when the dialog
			// opened is opened.
			openSelectedUrl();
			break;
		case R.id.no:
			if (dialog != null) {
				dialog.dismiss();
			}
			break;
		default:
			Object tag = v.getTag();
			if (tag instanceof BrowseItem) {

				switch (((BrowseItem) tag).type) {
				case STACK: {
					CategoryAdapter adapter = this.adapter;
					BrowseItem item = (BrowseItem) tag;
					// Tapping a breadcrumb cuts the trail after it and clears the rows, then
					// reloads that level from its stored node and ids. If the item is not in the
					// trail, the rows are kept and the reload adds to them.
					int index = adapter.breadcrumbItems.indexOf(item);
					if (index >= 0) {
						// Clicked on a previous item in the category
						// stack.
						// Remove stack items after this item.
						item.type = ItemType.ACTIVE;
						int size = adapter.breadcrumbItems.size();
						// Removing from the end keeps the indices still to be removed valid: with
						// size 4 and index 1, it removes 3 and then 2.
						for (int i = size - 1; i > index; --i) {
							adapter.breadcrumbItems.remove(i);
						}
						adapter.items.clear();
						adapter.notifyDataSetChanged();
					}
					browseChild = item.child;
					loadCategories(item.parentId, item.identifier);

					// Analytics
					Tracker.getInstance().trackActionForShopByCategory(
							adapter.getBreadcrumbTrail());

					break;
				}
				case ITEM:
				case SELECTED:
					// A row with a url is marked SELECTED and a yes/no dialog is built for it. The
					// dialog is kept in a field so the button handler can dismiss it.
					if (((BrowseItem) tag).url != null) {
						adapter.selectItem((BrowseItem) tag);
						dialog = new Dialog(getActivity());
						Window w = dialog.getWindow();
						if (w != null) {
							// requestFeature has to run before setContentView, which is why the
							// window is configured first.
							w.requestFeature(Window.FEATURE_NO_TITLE);
							w.setBackgroundDrawableResource(R.drawable.dialog_frame);
						}
						dialog.setContentView(R.layout.external_dialog);
						dialog.setCanceledOnTouchOutside(false);
						dialog.findViewById(R.id.no).setOnClickListener(this);
						dialog.findViewById(R.id.yes).setOnClickListener(this);
						dialog.show();
					} else {
						// A Gift Cards row starts a search by its title before its identifier type
						// is looked at.
						if ("Gift Cards"
								.equalsIgnoreCase(((BrowseItem) tag).title)) {
							MainActivity mainActivity = (MainActivity) getActivity();
							mainActivity.selectSearch(
									((BrowseItem) tag).title,
									((BrowseItem) tag).title,
									false);
							break;
						}
						MainActivity mainActivity = (MainActivity) getActivity();
						// The identifier's ProductType picks the action. CLASS and BUNDLE lead to
						// a search, a deeper browse level or a bundle; every other type opens a
						// new BrowseFragment.
						ProductType type = ProductType
								.fromIdentifier(((BrowseItem) tag).identifier);
						switch (type) {
						case CLASS:
						case BUNDLE:
							adapter.selectItem((BrowseItem) tag);
							if (mainActivity != null) {

								// Analytics
								Tracker.getInstance()
										.trackActionForShopByCategory(
												adapter.getBreadcrumbTrail()
														+ ":"
														+ ((BrowseItem) tag).title);

								// For BI or CL ids, a row with no node or with an empty child list
								// runs a search by title. A node whose child list is non-empty or
								// null opens a new BrowseFragment for it.
								if (((BrowseItem) tag).identifier
										.startsWith("BI")
										|| ((BrowseItem) tag).identifier
												.startsWith("CL")) {
									if (((BrowseItem) tag).child != null
											&& ((BrowseItem) tag).child
													.getChildren() != null
											&& ((BrowseItem) tag).child
													.getChildren().size() == 0) {
										mainActivity.selectSearch(
												((BrowseItem) tag).title,
												((BrowseItem) tag).title,
												false);

									} else if (((BrowseItem) tag).child == null) {
										mainActivity.selectSearch(
												((BrowseItem) tag).title,
												((BrowseItem) tag).title, false);
									} else {

										BrowseFragment browseFragment = new BrowseFragment();

										BrowseFragment fragment = browseFragment;

										((BrowseFragment) fragment)
												.putBrowseArguments(
														((BrowseItem) tag).parentId,
														((BrowseItem) tag).identifier,
														((BrowseItem) tag).title,
														((BrowseItem) tag).child);
										mainActivity.selectFragment(
												getActivity()
														.getResources()
														.getString(
																R.string.browse_category),
												fragment, TransitionAnimation.RIGHT);
										// Analytics
										Tracker.getInstance()
												.trackActionForShopByCategory(
														adapter.getBreadcrumbTrail());
									}
								} else {
									// Any other CLASS or BUNDLE id is opened as a bundle by its
									// title and identifier.
									mainActivity.selectBundle(
											((BrowseItem) tag).title,
											((BrowseItem) tag).identifier, null);
								}
							}
							break;
						default:
							// The new fragment receives this row's ids, title and node through
							// putBrowseArguments, and its onCreate pushes the title onto
							// categoryStack.
							BrowseFragment fragment = new BrowseFragment();

							((BrowseFragment) fragment).putBrowseArguments(
									((BrowseItem) tag).parentId,
									((BrowseItem) tag).identifier,
									((BrowseItem) tag).title,
									((BrowseItem) tag).child);
							mainActivity.selectFragment(getActivity().getResources().getString(
									R.string.browse_category),
									fragment, TransitionAnimation.RIGHT);

							// Analytics
							Tracker.getInstance()
									.trackActionForShopByCategory(
											adapter.getBreadcrumbTrail());
							break;
						}


					}
					break;
				default:
					break;
				}
				// Runs after every row tap, whichever branch ran above, including the Gift Cards
				// search. A row with a parent id records its title as categoryName and logs a
				// category. Otherwise a subcategory is logged with this instance's last
				// categoryName, which stays null until a parented row is tapped.
				if (((BrowseItem) tag).parentId != null) {

					// Grab category name for analytic purposes
					categoryName = ((BrowseItem) tag).title;
					// Analytics
					AnalyticsTracker.getInstance().logBrowseCategory(
							categoryName);
				} else {

					// Analytics
					AnalyticsTracker.getInstance().logBrowseSubCategory(
							categoryName, adapter.getBreadcrumbTrail());
				}

			}
			break;
		}
	}

}
