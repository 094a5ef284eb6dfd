/*
 * Base layout that turns SessionData items into views while reusing locally cached images.
 * buildViews lists the image files in the cache folder and points each item whose file name is
 * already cached at the local path. It then asks the subclass's createItemView for that item's
 * view. Finally it deletes every cached image that no item referenced. Subclasses choose the cache
 * subfolder through getCacheSubDir.
 */
package com.wellebex.winner.application.hsactivity.home.components.homeicon;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.wellebex.winner.model.SessionData;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class FormatNetData extends LinearLayout {

	public abstract View createItemView(SessionData sessiondata);

	public abstract String getCacheSubDir();

	public FormatNetData(Context context) {
		super(context);
	}

	public FormatNetData(Context context, AttributeSet attributeset) {
		super(context, attributeset);
	}

	/**
	 * Matching items are changed in place: their endpoint becomes the local cache file path before
	 * createItemView sees them.
	 */
	public final List<View> buildViews(List<SessionData> filLinkButtonDatas) {
		List<View> homeIconleList = new ArrayList<View>();
		Map<String, Boolean> map = scanCachedFiles();
		for (int i = 0; i < filLinkButtonDatas.size(); i++) {
			SessionData sessionData = (SessionData) filLinkButtonDatas.get(i);
			// Takes the text after the last slash, e.g. "x/y/a.png" gives "a.png"; with no slash,
			// the whole endpoint is used.
			String fileName = sessionData.getEndpoint().substring(
					sessionData.getEndpoint().lastIndexOf("/") + 1);
			String cacheFilePath = (new StringBuilder())
					.append(cacheRoot()).append("/").append(fileName)
					.toString();
			if (map.containsKey(cacheFilePath)) {
				// Marking the file as used keeps it from being deleted by the loop below.
				map.put(cacheFilePath, true);
				sessionData.setEndpoint(cacheFilePath);
			}
			homeIconleList.add(createItemView(sessionData));
		}

		// delete cached images that are no longer referenced
		for (Map.Entry<String, Boolean> entry : map.entrySet()) {
			if (!entry.getValue().booleanValue()) {
				File file = new File(entry.getKey());
				if (file.exists())
					file.delete();
			}
		}

		return homeIconleList;
	}

	/**
	 * Creates cacheDir/winner and the subclass folder inside it if missing, on every call, and
	 * returns the subfolder path.
	 */
	private String cacheRoot() {
		String pageCacheFile = getContext().getCacheDir().getAbsolutePath();
		File file = new File((new StringBuilder()).append(pageCacheFile)
				.append("/winner").toString());
		if (!file.exists())
			file.mkdirs();
		file = new File((new StringBuilder()).append(pageCacheFile)
				.append("/winner/").append(getCacheSubDir()).toString());
		if (!file.exists())
			file.mkdirs();
		return (new StringBuilder()).append(pageCacheFile)
				.append("/winner/").append(getCacheSubDir()).toString();
	}

	private Map<String, Boolean> scanCachedFiles() {
		Map<String, Boolean> cachedMap = new HashMap<String, Boolean>();
		File parentFile = new File(cacheRoot());
		File cachedFiles[] = parentFile.listFiles();
		if (cachedFiles == null)
			return null;
		for (int i = 0; i < cachedFiles.length; i++) {
			File file = cachedFiles[i];
			if (file.isFile()) {
				// Only files with a dot after the first character count, and the extension check
				// ignores case, so "A.PNG" is tracked while files of other types are never
				// deleted.
				int ext = file.getPath().lastIndexOf(".");
				if (ext > 0) {
					String fileExt = file.getPath().substring(
							file.getPath().lastIndexOf("."));
					if (fileExt.toLowerCase().equals(".jpg")
							|| fileExt.toLowerCase().equals(".jpeg")
							|| fileExt.toLowerCase().equals(".bmp")
							|| fileExt.toLowerCase().equals(".png")
							|| fileExt.toLowerCase().equals(".gif"))
						cachedMap.put(file.getPath(), Boolean.valueOf(false));
				}
			}
		}

		return cachedMap;
	}
}
