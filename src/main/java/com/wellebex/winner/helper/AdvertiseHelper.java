/*
 * Builds three lists of ItemInfo (advertisements, financial products and my-stock products) from
 * config strings in ConfigManager. When an image is not cached locally, the item falls back to a
 * bundled drawable. A singleton made by getInstance parses each config once in its constructor.
 * When a config has the "needupdate" prefix and has URLs to fetch, it starts a background thread
 * (AdDownloadTask or DownloadTask) and adds the URL count to pendingCount. Fetched or copied files
 * are written through createCacheFile, and markImageCached points the matching advertisement at
 * the new file. applyDownloadedImage instead parks a path in an item's extra slot, and
 * applyPendingImages moves every parked path into the url, so parked images only show after that
 * call.
 */
package com.wellebex.winner.helper;

import android.content.Context;
import android.os.Handler;

import com.wellebex.stockwinner.ajzq.R;
import com.wellebex.winner.application.base.AppContext;
import com.wellebex.winner.cache.version.ConfigManager;
import com.wellebex.winner.model.ItemInfo;
import com.wellebex.winner.network.RequestSender;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class AdvertiseHelper {

	/**
	 * Fallback drawables for advertisements: uncached entries cycle through these three, and
	 * configs starting with "1" or "2" make exactly one item per entry.
	 */
	private final int[] sceneImages = new int[]{
			R.drawable.scene1, R.drawable.scene2, R.drawable.scene3};
	private final int[] financialProductImages = new int[]{
			R.drawable.financial_product1, R.drawable.financial_product2,
			R.drawable.financial_product3};
	private final int[] myStockImages = new int[]{
			R.drawable.my_stock_financial_product};
	/**
	 * Set once under the class lock in getInstance and never cleared.
	 */
	private static AdvertiseHelper instance = null;
	Context context;
	private List<ItemInfo> financialProducts;
	private List<ItemInfo> myStockProducts;
	/**
	 * Replaced by loadAdvertisements; each item's second constructor argument is the URL-derived
	 * cache key that markImageCached and applyDownloadedImage compare against.
	 */
	List<ItemInfo> advertisements;
	/**
	 * Lists keyed by an int index, each removed by the first applyDownloadedImage call for that
	 * index; created only when a download thread is started.
	 */
	Map<Integer, List<ItemInfo>> pendingByIndex;
	/**
	 * Number of URLs handed to download threads, summed over the advertisement config and both
	 * product configs.
	 */
	int pendingCount;
	final Object lock = new Object();
	ConfigManager configStore;
	int version = 0;
	Handler handler;

	static int sendRequest(String url, Handler handler) {
		return RequestSender.send(url, handler);
	}

	// Copies a bundled asset into the private cache and points matching advertisements to it.
	static void copyAssetToCache(AdvertiseHelper helper, String assetPath)
			throws IOException {
		// The cache name turns slashes into underscores, so "ads/a.png" becomes "res_ads_a.png";
		// markImageCached updates an advertisement only if its key equals this exact name.
		String cacheName = "res_" + assetPath.replace("/", "_");
		File file = helper.createCacheFile(cacheName);
		InputStream is = helper.context.getAssets().open(assetPath);
		FileOutputStream os = new FileOutputStream(file);
		copyStream(is, os);
		is.close();
		os.flush();
		os.close();
		helper.markImageCached(cacheName);
	}

	/**
	 * Gives package code such as the download tasks access to the private createCacheFile.
	 */
	static File newCacheFile(AdvertiseHelper helper, String filename)
			throws IOException {
		return helper.createCacheFile(filename);
	}

	/**
	 * The context is used only by the first call that creates the instance; later calls ignore
	 * their argument.
	 */
	public static AdvertiseHelper getInstance(Context context) {
		// double check
		if (instance == null) {
			synchronized (AdvertiseHelper.class) {
				if (instance == null) {
					instance = new AdvertiseHelper(context);
				}
			}
		}
		return instance;
	}

	private AdvertiseHelper(Context context) {
		super();
		this.handler = new AdDownloadHandler(this);
		this.context = context;
		// configStore must be set before the load calls below, which all read from it.
		configStore = AppContext.getInstance().getConfig();

		loadAdvertisements();
		// Each product list exists before loading, so it stays empty rather than null when its
		// config is empty.
		financialProducts = new ArrayList<ItemInfo>();
		loadProducts(financialProducts, financialProductImages,
				"financial_products");
		myStockProducts = new ArrayList<ItemInfo>();
		loadProducts(myStockProducts, myStockImages,
				"my_stock_financial_products");
	}

	private void loadAdvertisements() {
		List<String> pendingFileUrls = new ArrayList<String>();
		String config = configStore
				.getString("advertisement");
		// The 10-character "needupdate" prefix forces a refetch even of cached images; stripping
		// it lets "needupdate0,..." parse exactly like "0,...".
		boolean needUpdate = config.startsWith("needupdate");
		if (needUpdate) {
			config = config
					.substring(10);
		}
		// Formats starting with "1" or "2" are "type,x,y": every item copies the same two fields,
		// has an empty cache key and shows a bundled scene image.
		if (config.startsWith("1") || config.startsWith("2")) {
			String[] beans = config.split(",");
			advertisements = new ArrayList<ItemInfo>(sceneImages.length);
			for (int i = 0; i < sceneImages.length; i++) {
				int type = StringUtils.toInt(beans[0], 1);
				advertisements.add(new ItemInfo(type, "", String
						.valueOf(sceneImages[i]), beans[1], beans[2]));
			}
		} else if (config.startsWith("0")) {
			// Format "0,type|url|x|y,...": bean 0 is only the header, so the list gets
			// beans.length - 1 items.
			String[] beans = config.split(",");
			advertisements = new ArrayList<ItemInfo>((beans.length - 1));
			for (int i = 1; i < beans.length; i++) {
				String[] infoStr = beans[i].split("\\|");
				int type = StringUtils.toInt(infoStr[0], 1);
				String cacheUrl = infoStr[1].replace("://", "_").replace(":",
						"_").replace("/", "_");
				boolean isCached = StringUtils2.isCached(cacheUrl);
				if (!isCached || needUpdate) {
					pendingFileUrls.add(infoStr[1]);
				}
				// Uncached entries cycle the fallbacks; entry i=4 uses sceneImages[(4-1) % 3],
				// which is sceneImages[0].
				String location = isCached ? StringUtils2
						.getCachedPath(cacheUrl) : String
						.valueOf(sceneImages[(i - 1) % sceneImages.length]);
				advertisements.add(new ItemInfo(type, cacheUrl, location,
						infoStr[2], infoStr[3]));
			}
		} else {
			// Any other format is "url|x|y" per bean, starting at bean 0; the type is read from
			// the URL field with default 1, and the second field has its placeholders filled; with
			// two or fewer beans the loop body never runs and the list stays empty.
			String[] beans = config.split(",");
			advertisements = new ArrayList<ItemInfo>((beans.length - 1));
			for (int i = 0; i < beans.length && beans.length > 2; i++) {
				String[] infoStr = beans[i].split("\\|");
				int type = StringUtils.toInt(infoStr[0], 1);
				String cacheUrl = infoStr[0].replace("://", "_").replace(":",
						"_").replace("/", "_");
				boolean isCached = StringUtils2.isCached(cacheUrl);
				if (!isCached || needUpdate) {
					pendingFileUrls.add(infoStr[0]);
				}
				String location = isCached ? StringUtils2
						.getCachedPath(cacheUrl) : String
						.valueOf(sceneImages[i % sceneImages.length]);
				advertisements.add(new ItemInfo(type, cacheUrl, location,
						UrlBuilder.fillPlaceholders(context,infoStr[1]), infoStr[2]));
			}
		}
		// Without "needupdate", uncached images are not fetched here and keep their fallback
		// drawable.
		if (pendingFileUrls.size() > 0 && needUpdate) {
			pendingCount += pendingFileUrls.size();
			pendingByIndex = new ConcurrentHashMap<Integer, List<ItemInfo>>();
			new Thread(new AdDownloadTask(this, pendingFileUrls)).start();
		}
	}

	private void loadProducts(List<ItemInfo> list, final int[] defaultImages,
			String definitionKey) {
		List<String> pendingFileUrls = new ArrayList<String>();
		String config = configStore.getString(definitionKey);
		// An empty config leaves the list empty and starts no download.
		if (StringUtils.isEmpty(config)) {
			return;
		} else {
			boolean needUpdate = config
					.startsWith("needupdate");
			if (needUpdate) {
				config = config
						.substring(10);
			}
			// Product configs use ";" instead of ",", and only "2" takes the shared-fields path; a
			// "1" prefix falls through to the per-URL format below.
			if (config.startsWith("2")) {
				String[] beans = config.split(";");
				for (int i = 0; i < defaultImages.length; i++) {
					int type = StringUtils.toInt(beans[0], 2);
					list.add(new ItemInfo(type, "", String
								.valueOf(defaultImages[i]), beans[1],
								beans[2]));
				}
			} else if (config.startsWith("0")) {
				String[] beans = config.split(";");
				for (int i = 1; i < beans.length; i++) {
					String[] infoStr = beans[i].split("\\|");
					int type = StringUtils.toInt(infoStr[0], 1);
					String cacheUrl = infoStr[1].replace("://", "_").replace(
							":", "_").replace("/", "_");
					boolean isCached = StringUtils2.isCached(cacheUrl);
					if (!isCached || needUpdate) {
						pendingFileUrls.add(infoStr[1]);
					}
					String location = isCached ? StringUtils2
							.getCachedPath(cacheUrl) : String
							.valueOf(defaultImages[(i - 1) % defaultImages.length]);
					list.add(new ItemInfo(type, cacheUrl, location,
							infoStr[2], infoStr[3]));
				}
			} else {
				String[] beans = config.split(";");
				for (int i = 0; i < beans.length; i++) {
					String[] infoStr = beans[i].split("\\|");
					int type = StringUtils.toInt(infoStr[0], 2);
					String cacheUrl = infoStr[0].replace("://", "_").replace(
							":", "_").replace("/", "_");
					boolean isCached = StringUtils2.isCached(cacheUrl);
					if (!isCached || needUpdate) {
						pendingFileUrls.add(infoStr[0]);
					}
					String location = isCached ? StringUtils2
							.getCachedPath(cacheUrl) : String
							.valueOf(defaultImages[i % defaultImages.length]);
					list.add(new ItemInfo(type, cacheUrl, location,
							UrlBuilder.fillPlaceholders(context,infoStr[1]), infoStr[2]));
				}
			}
			if (pendingFileUrls.size() > 0 && needUpdate) {
				pendingCount += pendingFileUrls.size();
				// The map may already exist from loadAdvertisements or the first loadProducts
				// call, and is reused so earlier entries survive.
				if (pendingByIndex == null) {
					pendingByIndex = new ConcurrentHashMap<Integer, List<ItemInfo>>();
				}
				new Thread(new DownloadTask(this, pendingFileUrls, list,
						definitionKey)).start();
			}
		}
	}

	private File createCacheFile(String filename) throws IOException {
		// getFileStreamPath resolves the name inside the app's private files directory;
		// createNewFile leaves an existing file in place, and the FileOutputStream opened later
		// truncates it.
		File tempFile = context.getFileStreamPath(filename);
		tempFile.createNewFile();
		return tempFile;
	}

	/**
	 * Copies in 1024-byte chunks until read returns -1; a zero-byte read falls back to one
	 * single-byte read, whose negative result also ends the copy.
	 */
	private static void copyStream(InputStream is, FileOutputStream os)
			throws IOException {
		final int bufferSize = 1024;
		byte[] bytes = new byte[bufferSize];
		for (; ; ) {
			int count = is.read(bytes, 0, bufferSize);
			if (count == -1) {
				return;
			}
			if (count == 0) {
				int b = is.read();
				if (b < 0) {
					break;
				} else {
					os.write(b);
				}
			} else {
				os.write(bytes, 0, count);
			}
		}
	}

	/**
	 * Moves each parked path from extra into url and clears extra; items with a null extra keep
	 * their current url.
	 */
	public final void applyPendingImages() {
		for (int i = 0; i < advertisements.size(); i++) {
			ItemInfo ad = advertisements.get(i);
			if (ad.getExtra() != null) {
				ad.setUrl(ad.getExtra());
				ad.setExtra(null);
			}
		}
		for (int i = 0; i < financialProducts.size(); i++) {
			ItemInfo product = financialProducts.get(i);
			if (product.getExtra() != null) {
				product.setUrl(product.getExtra());
				product.setExtra(null);
			}
		}
		for (int i = 0; i < myStockProducts.size(); i++) {
			ItemInfo stockProduct = myStockProducts.get(i);
			if (stockProduct.getExtra() != null) {
				stockProduct.setUrl(stockProduct.getExtra());
				stockProduct.setExtra(null);
			}
		}
	}

	/**
	 * pendingByIndex is created only when a download thread was started, so this must not run
	 * before that; only the first item whose name equals key is updated, and only if its file is
	 * cached.
	 */
	public final void applyDownloadedImage(String key, int index) {
		List<ItemInfo> list = pendingByIndex.remove(index);
		if (list != null) {
			for (ItemInfo item : list) {
				if (item.getName().equals(key)) {
					if (StringUtils2.isCached(key)) {
						item.setExtra(StringUtils2.getCachedPath(key));
					}
					break;
				}
			}
		}
	}

	/**
	 * Searches only the advertisements list and sets the url directly, stopping at the first key
	 * match.
	 */
	final void markImageCached(String key) {
		for (ItemInfo ad : this.advertisements) {
			if (ad.getName().equals(key)) {
				if (StringUtils2.isCached(key)) {
					ad.setUrl(StringUtils2.getCachedPath(key));
				}
				break;
			}
		}
	}

	public final List<ItemInfo> getAdvertisements() {
		return advertisements;
	}

	public final List<ItemInfo> getFinancialProducts() {
		return financialProducts;
	}

	public final List<ItemInfo> getMyStockProducts() {
		return myStockProducts;
	}

	/**
	 * A non-200 response is logged and writes nothing; otherwise the URL-to-key transform matches
	 * loadAdvertisements, so the downloaded file lands under the key that markImageCached looks
	 * for.
	 */
	static void downloadToCache(AdvertiseHelper helper, String url)
			throws IOException {
		HttpURLConnection connection = (HttpURLConnection) new URL(url)
				.openConnection();
		connection.connect();
		if (connection.getResponseCode() != 200) {
			FileLogger.info("AdvertiseHelper", "download http failed " + url);
		} else {
			InputStream is = connection.getInputStream();
			String cacheName = url.replace("://", "_").replace(":", "_")
					.replace("/", "_");
			FileOutputStream os = new FileOutputStream(
					helper.createCacheFile(cacheName));
			copyStream(is, os);
			os.flush();
			is.close();
			os.close();
			helper.markImageCached(cacheName);
		}
	}
}
