package com.galnotia.games.thenumbersmachine;

/**
 * Runs on the UI thread to attach the cane panel and sort it to its z-index.
 */
final class HintCallback implements Runnable {

    final ButtonScene scene;

    HintCallback (final ButtonScene iScene)
    {
        super ();
        scene = iScene;
    }
    
    @Override
    public final void run()
    {
        // The panel is attached before the children are sorted by z-index.
        scene.b (scene.cane);
        scene.aj ();
    }
}
