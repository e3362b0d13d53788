package car.server.adapter;

import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.support.v4.app.m;
import android.support.v4.app.s;
import android.support.v4.app.x;
import android.view.View;
import android.view.ViewGroup;

/**
 * Keeps every page's fragment in the manager and gathers the add and remove steps into one pending
 * transaction, which b(ViewGroup) commits.
 */
public abstract class TabFragmentAdapter extends s {

	private final m fragmentManager;
	private x curTransaction = null;
	private Fragment currentPrimaryItem = null;

	public TabFragmentAdapter(m fm) {
		super(fm);
		this.fragmentManager = fm;
	}

	// No state is saved.
	@Override
	public Parcelable a() {
		return null;
	}

	/**
	 * Restoring does nothing, to match a() saving no state.
	 */
	@Override
	public void a(Parcelable state, ClassLoader loader) {
	}

	// Returns the fragment shown at the given position.
	@Override
	public abstract Fragment a(int position);
	protected abstract String getFragmentTag(int position);

	// Adds the page fragment to the pending transaction.
	@Override
	public Object a(ViewGroup container, int position) {
		// The transaction is opened on first use and shared by every add and remove call until
		// b(ViewGroup) commits it.
		if (curTransaction == null) {
			curTransaction = fragmentManager.a();
		}

		Fragment fragment = a(position);
		curTransaction.a(container.getId(), fragment, getFragmentTag(position));
		
		// Pages other than the current one get the same two false calls a demoted page gets, so
		// only the current page ever has them set true.
		if (fragment != currentPrimaryItem) {
			fragment.b(false);
			fragment.c(false);
		}

		return fragment;
	}

	// Takes the page fragment out in the pending transaction.
	@Override
	public void a(ViewGroup container, int position, Object object) {
		if (curTransaction == null) {
			curTransaction = fragmentManager.a();
		}
		curTransaction.c((Fragment) object);
	}

	@Override
	public boolean a(View view, Object object) {
		// A page view belongs to the fragment whose i() returns that same view instance.
		return ((Fragment) object).i() == view;
	}

	@Override
	public long b(int position) {
		// The position doubles as the item id, so ids change if pages are reordered.
		return position;
	}
	
	// Commits the pending transaction, if any.
	@Override
	public void b(ViewGroup viewGroup) {
		if (curTransaction != null) {
			curTransaction.b();
			// Cleared after the commit so the next add or remove starts a fresh transaction.
			curTransaction = null;
			fragmentManager.b();
		}
	}

	// Marks the given fragment as the current page.
	@Override
	public void b(ViewGroup container, int position, Object object) {
		Fragment fragment = (Fragment) object;
		// Setting the same fragment again does nothing.
		if (fragment != currentPrimaryItem) {
			if (currentPrimaryItem != null) {
				currentPrimaryItem.b(false);
				currentPrimaryItem.c(false);
			}
			if (fragment != null) {
				fragment.b(true);
				fragment.c(true);
			}
			currentPrimaryItem = fragment;
		}
	}
}
