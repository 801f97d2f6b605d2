/*
 * Copies a dex file from the app's assets into private storage, then opens it with a
 * DexClassLoader whose parent is the app's own loader. It then reaches by reflection into both
 * loaders' pathList and appends the new loader's dexElements after the app's own. The app's
 * elements stay first, so a class found in both still resolves to the app's copy. Each call
 * appends again, so loading the same asset twice adds its elements twice.
 */
package com.synovan.sdk;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Array;
import java.lang.reflect.Field;

import dalvik.system.BaseDexClassLoader;
import dalvik.system.DexClassLoader;

/**
 * Loads a network's SDK from a dex file in the app's assets into the app's own class loader, so
 * that the bridges' classes resolve against it.
 */
public class Dexter
{
	/**
	 * Copies the asset into the app's private storage and appends its dex elements to those of
	 * the app's class loader. Throws when the asset is missing or the loader takes no dex.
	 */
	public static void loadFromAssets(Context context, String assetName) throws Exception
	{
		File dex = new File(context.getDir("dex", Context.MODE_PRIVATE), assetName);
		InputStream in = context.getAssets().open(assetName);
		try
		{
			OutputStream out = new FileOutputStream(dex);
			try
			{
				byte[] buffer = new byte[8192];
				int read;
				while ((read = in.read(buffer)) > 0)
					out.write(buffer, 0, read);
			}
			finally
			{
				out.close();
			}
		}
		finally
		{
			in.close();
		}

		ClassLoader app = context.getClassLoader();
		// The reflection below reads pathList, which BaseDexClassLoader declares, so any other
		// loader is rejected here with a plain message.
		if (!(app instanceof BaseDexClassLoader))
			throw new IllegalStateException("Not a dex class loader: " + app);
		DexClassLoader loaded = new DexClassLoader(dex.getAbsolutePath(),
				context.getDir("outdex", Context.MODE_PRIVATE).getAbsolutePath(), null, app);

		Field pathListField = BaseDexClassLoader.class.getDeclaredField("pathList");
		pathListField.setAccessible(true);
		Object appPath = pathListField.get(app);
		Field elementsField = appPath.getClass().getDeclaredField("dexElements");
		elementsField.setAccessible(true);
		Object appElements = elementsField.get(appPath);
		Object newElements = elementsField.get(pathListField.get(loaded));

		int appCount = Array.getLength(appElements);
		int newCount = Array.getLength(newElements);
		// The array gets the element type of the app's array so that set accepts it; for example,
		// 3 app elements and 1 new give 4, with the new one at index 3.
		Object joined = Array.newInstance(appElements.getClass().getComponentType(), appCount + newCount);
		System.arraycopy(appElements, 0, joined, 0, appCount);
		System.arraycopy(newElements, 0, joined, appCount, newCount);
		elementsField.set(appPath, joined);
	}
}
