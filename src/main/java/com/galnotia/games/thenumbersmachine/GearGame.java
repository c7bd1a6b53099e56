package com.galnotia.games.thenumbersmachine;

import com.galnotia.games.library.texture.MissingElementException;

/**
 * Class representing the gear of the machine.
 */
final class GearGame extends AnimatedEntity {
    /**
     * Creates a new instance.
     *
     * @param machineScene    reference to the scene.
     *
     * @throws              MissingElementException if an element is missing.
     */
    GearGame(MachineSceneBase machineScene) throws MissingElementException {
        super(machineScene, ImageAsset.GAME_GEAR);
    }

    @Override
    protected final float getDuration() {
        return 3.0f;
    }

    @Override
    protected final float getDistance() {
        return 90.0f;
    }

    @Override
    protected final org.andengine.e.h.a.s getEasing() {
        return org.andengine.e.h.a.e.a();
    }

    @Override
    protected final GameEffect getSound() {
        return GameEffect.GAME_GEAR_TURN;
    }
}
