/*
 * Glide data fetcher that opens one file from the app's assets through an AssetManager. Kind 0
 * opens it with openFd and yields an AssetFileDescriptor; any other kind opens it as an
 * InputStream, and getDataClass reports the matching type. loadData stores what it opened in data
 * before handing it to the callback, and cleanup later closes that same object by the same kind
 * test, so the three kind switches must stay in agreement. The source is always reported as local
 * data.
 */
package unnamed;

import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.util.Log;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.data.DataFetcher.DataCallback;

import java.io.IOException;
import java.io.InputStream;

public final class AssetPathFetcher implements DataFetcher {
	public final AssetManager assetManager;
	public final String assetPath;
	/**
	 * Holds the opened descriptor or stream after a successful loadData; it stays null if opening
	 * failed, so cleanup then has nothing to close.
	 */
	public Object data;
	public final int kind;

	public AssetPathFetcher(AssetManager assetManager, String assetPath, int kind) {
		this.kind = kind;
		this.assetManager = assetManager;
		this.assetPath = assetPath;
	}

	@Override
	public final void cancel() {}

	@Override
	public final void cleanup() {
		// A close failure is swallowed, since cleanup has no way to report it.
		switch (this.kind) {
			default:
				if (this.data != null) {
					try {
						((InputStream)this.data).close();
					} catch (IOException e) {
					}
				}
				break;

			case 0:
				if (this.data != null) {
					try {
						((AssetFileDescriptor)this.data).close();
					} catch (IOException e) {
					}
				}
				break;
		}
	}

	@Override
	public final Class getDataClass() {
		switch (this.kind) {
			default:
				return InputStream.class;

			case 0:
				return AssetFileDescriptor.class;
		}
	}

	@Override
	public final DataSource getDataSource() {
		return DataSource.LOCAL;
	}

	@Override
	public final void loadData(Priority priority, DataCallback callback) {
		try {
			Object data;
			switch (this.kind) {
				default:
					data = this.assetManager.open(this.assetPath);
					break;

				case 0:
					data = this.assetManager.openFd(this.assetPath);
					break;
			}
			this.data = data;
			callback.onDataReady(data);
		} catch (IOException e) {
			// Level 3 is Log.DEBUG; the failure reaches the callback whether or not it is logged.
			if (Log.isLoggable("AssetPathFetcher", 3)) {
				Log.d(
					"AssetPathFetcher", "Failed to load data from asset manager", e);
			}
			callback.onLoadFailed(e);
		}
	}
}
