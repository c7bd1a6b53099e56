package com.galnotia.games.thenumbersmachine;

/**
 * Runs on the UI thread to attach the cane panel and report that the hint is ready.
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
        // The panel is attached before onHintFinished is called.
        scene.attachPanel (scene.cane);
        scene.onHintFinished ();
    }
}
