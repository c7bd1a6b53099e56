/*
 * Runnable that CertificateGenerator.start posts to the UI thread. It asks the activity's
 * ImageManager to load photoUri, with the generator as the listener.
 */
package com.galnotia.games.thenumbersmachine;

final class CertificateLoadTask implements Runnable {

    final CertificateGenerator generator;

    CertificateLoadTask(CertificateGenerator generator) {
        this.generator = generator;
    }

    @Override
    public final void run() {
        generator.activity.getImageManager().loadImage(generator, generator.photoUri);
    }
    
}
