/*
 * Single-method callback that receives a File through onFileLoaded.
 */
package com.galnotia.games.thenumbersmachine;

import java.io.File;

interface FileLoadListener {

	public void onFileLoaded(final File file);

}
