/*
 * Keeps and displays one side's count of protection shields, from 0 to 9, as a sprite with a child
 * count label. handleMessage routes adversary notices to useShield or addShield. Each successful
 * change rewrites the label, calls al(), reports the effect to the game state for the player
 * looked up through adversaryRef, and plays one of three prebuilt effects. If that player is a
 * ScoreSubmitter, it also submits a score for the action. reset zeroes the count without rewriting
 * the label or playing an effect.
 */
package com.galnotia.games.thenumbersmachine;

import javax.microedition.khronos.opengles.GL10;

import com.galnotia.games.library.callback.DisableCallback;
import com.galnotia.games.library.callback.EnableCallback;
import com.galnotia.games.library.texture.MissingElementException;

import org.andengine.c.g.b_2;

final class ProtectionShield extends ResourceSprite
{
    /**
     * getAdversary resolves this through the game state on every change, so the player reached is
     * whatever the state holds at that moment.
     */
    private final PlayerSide adversaryRef;
    // Protection shields
    private int shieldCount;
    private final b_2 countText;
    private final org.andengine.c.a.i shieldAddedEffect;
    private final org.andengine.c.a.i shieldEmptiedEffect;
    private final org.andengine.c.a.i shieldChangedEffect;
    private final GameResources game;

    ProtectionShield(final float x, final float y, final PlayerSide adversary, final GameResources situation) throws MissingElementException
    {
        super(x, y, situation, ImageAsset.SHIELD);

        final float zoomFactor = DataPack.DATA01.getProgress();

        adversaryRef = adversary;
        game = situation;

        at();
        a(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
        d(false);

        shieldCount = 0;
        // The first two arguments are 11 and 7 times zoomFactor; the text is replaced from
        // shieldCount on every successful add or use.
        countText = new b_2(
                11.0F * zoomFactor,
                zoomFactor * 7.0F,
                game.defaultTexture,
                "1",
                game.getEngineOptions());
        countText.a(org.andengine.e.d.a.a);
        countText.k(0.94F);
        countText.a_(0.5F);
        b(countText);

        // Played only when addShield takes the count from 0 to 1; built with EnableCallback and
        // 0.55F arguments.
        shieldAddedEffect = new org.andengine.c.a.o(
                EnableCallback.getInstance(),
                new org.andengine.c.a.g(0.55F),
                new org.andengine.c.a.q(0.55F, 0.0F, 1.0F, 0.0F, 1.0F, org.andengine.e.h.a.j.a()));

        // Played only when useShield takes the count down to 0; built with DisableCallback and
        // 0.35F arguments.
        shieldEmptiedEffect = new org.andengine.c.a.o(
                DisableCallback.getInstance(),
                new org.andengine.c.a.h(0.35F),
                new org.andengine.c.a.q(0.35F, 1.0F, 3.0F, 1.0F, 0.0F));

        // Played for every other change, e.g. 2 to 3 or 3 to 2; built from four q(...) objects
        // whose first arguments are 0.1875F each.
        shieldChangedEffect = new org.andengine.c.a.r(
                new org.andengine.c.a.q(0.1875F, 1.0F, 0.3F, 1.0F, 0.3F),
                new org.andengine.c.a.q(0.1875F, 0.3F, 1.0F, 0.3F, 1.0F),
                new org.andengine.c.a.q(0.1875F, 1.0F, 0.5F, 1.0F, 0.5F),
                new org.andengine.c.a.q(0.1875F, 0.5F, 1.0F, 0.5F, 1.0F, org.andengine.e.h.a.j.a()));
    }

    private BaseGame getAdversary()
    {
        return game.getGameState().getPlayer(adversaryRef);
    }

    final void reset()
    {
        d(false);
        shieldCount = 0;
        al();
    }

    final void handleMessage(final BattleNotice message)
    {
        // The type must be an AdversaryMessage or the cast throws ClassCastException. Any other
        // message value matches neither branch and changes nothing.
        final AdversaryMessage parameter = (AdversaryMessage) message.getType();
        if (AdversaryMessage.ADVERSARY_USE_PROTECTION_SHIELD.equals(parameter))
        {
            useShield();
        }
        else if (AdversaryMessage.ADVERSARY_ADD_PROTECTION_SHIELD.equals(parameter))
        {
            addShield();
        }
    }

    final boolean useShield()
    {
        boolean used = false;

        // With no shields left, the method returns false and leaves the count, label and effects
        // untouched. Otherwise, count 1 becomes 0 and plays the emptied effect, while count 2
        // becomes 1 and plays the changed effect.
        if (shieldCount > 0)
        {
            // RETRIEVE USERS
            final BaseGame barberac = getAdversary();

            // DECREMENT INDICATOR
            shieldCount--;

            // UPDATE SHIELD
            countText.a(Integer.toString(shieldCount));
            al();

            // UPDATE GAME STATE
            game.getGameState().showPlayerView(barberac, GameEffect.USE_SHIELD);

            // ANIMATE
            if (shieldCount == 0)
            {
                // Each effect object is reused across changes; d() is called on it before it is
                // passed to a(...) again.
                shieldEmptiedEffect.d();
                a(shieldEmptiedEffect);
            }
            else
            {
                shieldChangedEffect.d();
                a(shieldChangedEffect);
            }

            // DISTRIBUTE POINTS
            if (barberac instanceof ScoreSubmitter)
            {
                ((ScoreSubmitter) barberac).submitScore(AdversaryMessage.ADVERSARY_USE_PROTECTION_SHIELD);
            }

            // CHAMGEMENT EFFECTUE
            used = true;
        }

        // ON RETURNE LE RESULTAT
        return used;
    }

    final boolean addShield()
    {
        boolean added = false;
        // The cap of 9 keeps the count to a single digit. At 9 the call returns false and nothing
        // changes; a change from 0 to 1 plays the added effect.
        if (shieldCount < 9)
        {
            // RETRIEVE USERS
            final BaseGame barberac = getAdversary();

            // INCREMENT SHIELD
            shieldCount++;

            // UPDATE SHIELD
            countText.a(Integer.toString(shieldCount));
            al();

            // UPDATE GAME STATE
            game.getGameState().showPlayerView(barberac, GameEffect.ADD_SHIELD);

            // ANIMATE
            if (shieldCount == 1)
            {
                shieldAddedEffect.d();
                a(shieldAddedEffect);
            }
            else
            {
                shieldChangedEffect.d();
                a(shieldChangedEffect);
            }

            // DISTRIBUTE POINTS
            if (barberac instanceof ScoreSubmitter)
            {
                ((ScoreSubmitter) barberac).submitScore(AdversaryMessage.ADVERSARY_ADD_PROTECTION_SHIELD);
            }

            // CHAMGEMENT EFFECTUE
            added = true;
        }
        return added;
    }

    final boolean hasShields()
    {
        return (shieldCount > 0);
    }
}
