/*
 * Fetches a response from the sync API for a list of items and passes a successful body to the
 * subclass's onPosted. Subclasses build the call in createRequest. refresh runs that call
 * synchronously, while onResponse and onFailure act as the Retrofit callback for queued calls. A
 * static flag, guarded by a static lock, is shared by every loader instance and every subclass.
 * While it is set, a new refresh returns false at once instead of starting a second request.
 */
package app.sync.base;

import android.content.Context;

import app.ui.AppUtilsKt;
import app.sync.task.locator.ApiClientFactory;
import app.sync.network.SyncApi;
import AppPreferences.PreferenceStore;

import com.peldato.data.cache.PplusDb;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.io.IOException;
import java.util.List;
import timber.log.Timber;

/**
 * Loads data from the server and hands the body of a successful response to {@link #onPosted}.
 *
 * @param <T> A class that stores the response data
 */
public abstract class CachedItemLoader<T, B> implements Callback<T> {
	private final Context context;// pass in application context to avoid leaks
	private final PplusDb db;
	private final String authToken;
	private final int sponsoredAccess;
	private List<B> items;
	// Shared by all loaders, so only one request runs at a time
	private static boolean isRequestInProgress = false;
	private static final Object lock = new Object();

	private PreferenceStore prefs;

	public CachedItemLoader(Context context, PplusDb db, PreferenceStore prefs, String authToken, int sponsoredAccess, List<B> items) {
		this.context = context.getApplicationContext();
		this.db = db;
		this.prefs = prefs;
		this.authToken = authToken;
		this.sponsoredAccess = sponsoredAccess;
		this.items = items;
	}

	/**
	 * Leaves prefs unset, so getPrefs returns null for loaders built this way.
	 */
	public CachedItemLoader(Context context, PplusDb db, String authToken, int sponsoredAccess, List<B> items) {
		this.context = context.getApplicationContext();
		this.db = db;

		this.authToken = authToken;
		this.sponsoredAccess = sponsoredAccess;
		this.items = items;
	}

	/**
	 * Subclasses return an unexecuted call; refresh executes it, blocking the calling thread until
	 * the response arrives.
	 */
	public abstract Call<T> createRequest(SyncApi syncApi, String authToken, int sponsoredAccess, List<B> items);

	/**
	 * Called with the body of a successful response.
	 */
	public abstract void onPosted(T items);

	/**
	 * Clears the shared flag first so later refreshes are not locked out, then reports to the
	 * callback if one is set.
	 */
	@Override
	public void onFailure(Call<T> apiCall, Throwable t) {
		synchronized (lock) {
			isRequestInProgress = false;
		}

		Object[] args = {};
		Timber.e(t, "onFailure: ", args);
		if (callback != null) {
			callback.onError();
		}
	}

	@Override
	public void onResponse(Call<T> apiCall, Response<T> response) {

		synchronized (lock) {
			isRequestInProgress = false;
		}

		// A non-2xx response is logged and rerouted through onFailure, so onPosted is skipped and
		// the callback sees onError.
		if (response.isSuccessful()) {
			onPosted(response.body());
			if (callback != null) {
				callback.onSuccess();
			}
		}
		else {

			AppUtilsKt.logError(response);
			onFailure(apiCall, new Exception("response failed"));
		}

	}

	/**
	 * Returns true only after a 2xx response whose body has gone to onPosted. Returns false when
	 * the flag is already set or the server answers with an error status. Network failures are
	 * logged and rethrown as IOException.
	 */
	public boolean refresh(Context context) throws IOException {
		// Checking and setting the flag in one synchronized block stops two threads from both
		// seeing it clear and both starting a request.
		synchronized (lock) {
			if (isRequestInProgress) {
				Object[] args = {};
				Timber.d("Request is already in progress, skipping new request", args);
				return false;
			}
			isRequestInProgress = true;
		}

		try {
			SyncApi syncApi = ApiClientFactory.Companion.getInstance(context).getSyncApi();
			Call<T> call = createRequest(syncApi, authToken, sponsoredAccess, items);

			// Execute synchronously
			Response<T> response;
			response = call.execute();
			if (response.isSuccessful()) {
				onPosted(response.body());
			}
			else {

				AppUtilsKt.logError(response);
				return false;
			}

			return true;
		}
		catch (IOException e) {
			Object[] args = {};
			Timber.e(e,"Request execution failed", args);
			throw e;
		}
		finally {
			// Runs on every exit, including the false returns and thrown exceptions, so one failed
			// request never blocks later ones.
			synchronized (lock) {
				isRequestInProgress = false;
			}
		}
	}

	/**
	 * Notified only on the asynchronous onResponse/onFailure path; refresh never calls it.
	 */
	private Callback callback;

	public interface Callback {
		void onSuccess();

		void onError();
	}

	public PplusDb getDb() {
		return db;
	}

	public int getItemCount() {
		// A null list counts as zero items.
		return items == null ? 0 : items.size();
	}

	public List<B> getItems() {
		return items;
	}

	public PreferenceStore getPrefs() {
		return prefs;
	}
}
