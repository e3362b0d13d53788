package car.server.adapter;

import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.ViewGroup;

/**
 * Keeps every page's fragment in the manager and gathers the add and remove steps into one pending
 * transaction, which finishUpdate(ViewGroup) commits.
 */
public abstract class TabFragmentAdapter extends FragmentPagerAdapter {

	private final FragmentManager fragmentManager;
	private FragmentTransaction curTransaction = null;
	private Fragment currentPrimaryItem = null;

	public TabFragmentAdapter(FragmentManager fm) {
		super(fm);
		this.fragmentManager = fm;
	}

	// No state is saved.
	@Override
	public Parcelable saveState() {
		return null;
	}

	/**
	 * Restoring does nothing, to match saveState() saving no state.
	 */
	@Override
	public void restoreState(Parcelable state, ClassLoader loader) {
	}

	// Returns the fragment shown at the given position.
	@Override
	public abstract Fragment getItem(int position);
	protected abstract String getFragmentTag(int position);

	// Adds the page fragment to the pending transaction.
	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		// The transaction is opened on first use and shared by every add and remove call until
		// finishUpdate(ViewGroup) commits it.
		if (curTransaction == null) {
			curTransaction = fragmentManager.beginTransaction();
		}

		Fragment fragment = getItem(position);
		curTransaction.add(container.getId(), fragment, getFragmentTag(position));
		
		// Pages other than the current one get the same two false calls a demoted page gets, so
		// only the current page ever has them set true.
		if (fragment != currentPrimaryItem) {
			fragment.setMenuVisibility(false);
			fragment.setUserVisibleHint(false);
		}

		return fragment;
	}

	// Takes the page fragment out in the pending transaction.
	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		if (curTransaction == null) {
			curTransaction = fragmentManager.beginTransaction();
		}
		curTransaction.detach((Fragment) object);
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// A page view belongs to the fragment whose getView() returns that same view instance.
		return ((Fragment) object).getView() == view;
	}

	public long getItemId(int position) {
		// The position doubles as the item id, so ids change if pages are reordered.
		return position;
	}
	
	// Commits the pending transaction, if any.
	@Override
	public void finishUpdate(ViewGroup viewGroup) {
		if (curTransaction != null) {
			curTransaction.commitAllowingStateLoss();
			// Cleared after the commit so the next add or remove starts a fresh transaction.
			curTransaction = null;
			fragmentManager.executePendingTransactions();
		}
	}

	// Marks the given fragment as the current page.
	@Override
	public void setPrimaryItem(ViewGroup container, int position, Object object) {
		Fragment fragment = (Fragment) object;
		// Setting the same fragment again does nothing.
		if (fragment != currentPrimaryItem) {
			if (currentPrimaryItem != null) {
				currentPrimaryItem.setMenuVisibility(false);
				currentPrimaryItem.setUserVisibleHint(false);
			}
			if (fragment != null) {
				fragment.setMenuVisibility(true);
				fragment.setUserVisibleHint(true);
			}
			currentPrimaryItem = fragment;
		}
	}
}
