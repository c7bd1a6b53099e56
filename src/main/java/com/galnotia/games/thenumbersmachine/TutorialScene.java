/*
 * Card sprite that steps through a Config's list of tutorial items one at a time, tracked by
 * index. registerWith sets index to 0, builds the title and body texts and the buttons, then posts
 * a StepAnimationTask to the machine. advance moves to the next item, rebuilds the buttons and
 * replaces the body text. The nav button reads NEXT until the last item, where it becomes CLOSE.
 * Callback a either starts a garbage collection thread or tears the buttons, hint and scene
 * children down.
 */
package com.galnotia.games.thenumbersmachine;

import org.andengine.c.a_2;
import org.andengine.c.c_2;
import org.andengine.c.g.b_2;

import com.galnotia.games.library.GameUtils;
import com.galnotia.games.library.texture.MissingElementException;
import com.galnotia.games.library.widget.ClickListener;
import com.galnotia.games.library.widget.WidgetButton;

final class TutorialScene extends GameSprite implements ItemRegistry, org.andengine.c.a.j {

  /**
   * Colors given as RGB fractions; registerWith applies DARK_TEXT to the title and LIGHT_TEXT to
   * the body.
   */
  static final org.andengine.e.d.a DARK_TEXT = new org.andengine.e.d.a(.28235295f, .21568628f,
      .21568628f);
  static final org.andengine.e.d.a LIGHT_TEXT = new org.andengine.e.d.a(.5058824f,
      .43137255f, .43137255f);

  private final NavButton navButton;
  private final ThumbnailSprite thumbnail;
  private MenuButton optionButton;
  private WidgetButton[] buttons;
  private b_2 titleText;
  private b_2 bodyText;

  /**
   * Computed once in the constructor: startX centres the card by its width and startY is the
   * negative display height; reset and StepAnimationTask both read them.
   */
  final float startX;
  final float startY;

  /**
   * Position in Config.getItems(); -1 until registerWith sets it to 0. advance increments it with
   * no upper check, so callers must stop at the last item.
   */
  private int index;

  TutorialScene(ButtonScene screen)
          throws MissingElementException {
    super(screen, screen.getResources()
            .getDataOne().getTexture(SpriteAsset.TUTORIAL_CARD));
    index = -1;
    thumbnail = new ThumbnailSprite(screen);
    // Layout coordinates are multiplied by DataPack.DATA01.getProgress(), so a factor of 1.5 turns
    // 232 and -40 into 348 and -60.
    thumbnail.c(232 * DataPack.DATA01.getProgress(), -40 * DataPack.DATA01.getProgress());
    thumbnail.h(100);

    startX = getScreen().getMachine().getDisplayHelper().centerXWithWidth(this);
    startY = -getScreen().getMachine().getDisplayHelper().getHeight();
    c(startX, startY);
    d(false);

    navButton = new NavButton(this);
    navButton.c(278 * DataPack.DATA01.getProgress(), 178 * DataPack.DATA01.getProgress());
    b(thumbnail);
  }

  /**
   * Only the nav button when there is no option button, otherwise both with the nav button first;
   * clearButtons relies on the nav button sitting at index 0.
   */
  private void setNavButtons(NavButton navButton) {
    if (optionButton == null) {
      buttons = new WidgetButton[1];
      buttons[0] = navButton;
    } else {
      buttons = new WidgetButton[2];
      buttons[0] = navButton;
      buttons[1] = optionButton;
    }
    getScreen().setItems(buttons);
  }

  /**
   * Detaches the listener, passes the button to getGame().b and unloads its texture. The tagged
   * child is looked up and removed even when the field was already null.
   */
  private void clearOptionButton() {
    if (optionButton != null) {
      optionButton.setListener((ClickListener) null);
      getGame().b((org.andengine.c.d.d) optionButton);
      getGame().getDataTwo().unloadElement(((ButtonKind) optionButton.getSpec()).textureId);
      optionButton = null;
    }
    // 110 is the tag given to the option button
    final c_2 child = getScene().i(110);
    if (child != null) {
      child.ah();
    }
  }

  /**
   * A span count of -1 shows the engine layer and hides the hint; any other value minimizes the
   * layer and shows the hint for the current item. Each show or minimize call is skipped when the
   * panel is already in that state.
   */
  private void updateMenuState() {
    if (currentItem().getSpanCount() == -1) {
      if (getScreen().getEngineLayer().getState() != PanelState.NORMAL) {
        getScreen().getEngineLayer().show();
      }
      ((ButtonScene) getScreen()).hideHint();
    } else {
      if (getScreen().getEngineLayer().getState() != PanelState.MINIMIZED) {
        getScreen().getEngineLayer().minimize();
      }
      ((ButtonScene) getScreen())
              .showHint(currentItem());
    }
  }

  /**
   * Clearing first keeps at most one option button. Items whose getIcon is null get none. The
   * texture is loaded before the button is built, and the button receives tag 110 so
   * clearOptionButton can find it.
   */
  private void createOptionButton() {
    clearOptionButton();
    final ButtonKind buttonKind = currentItem()
            .getIcon();
    if (buttonKind != null) {
      getGame().getDataTwo().loadElement(buttonKind.textureId);
      optionButton = ButtonKind.createButton(
              (ButtonScene) getScreen(),
              buttonKind, (OptionCallback) getKind());
      optionButton.c(15 * DataPack.DATA01.getProgress(),
          190 * DataPack.DATA01.getProgress());
      optionButton.g(110);
      getScene()
              .b(optionButton);
      optionButton
              .setListener((ClickListener) getScreen());
      getGame().a((org.andengine.c.d.d) optionButton);
      optionButton.d(true);
    }
  }

  /**
   * Only the nav button at index 0 is released here; the option button is left to
   * clearOptionButton. buttons must already have been set by setNavButtons.
   */
  private void clearButtons() {
    if (buttons[0] != null) {
      ((NavButton) buttons[0]).showAndClear();
      ((NavButton) buttons[0]).setListener((ClickListener) null);
      ((NavButton) buttons[0]).setButtonType(null);
      getGame().b((org.andengine.c.d.d) buttons[0]);
      buttons[0] = null;
    }
    getScreen().setItems((WidgetButton[]) null);
  }

  /**
   * A one-item config gets CLOSE straight away and any longer one NEXT; the nav button is then
   * selected and made the screen's selected item.
   */
  @Override
  public final void register(LabelProvider provider) {
    final Config config = (Config) provider;
    if (config.getItems().length == 1) {
      navButton.setButtonType(ButtonType.CLOSE_BUTTON);
    } else {
      navButton.setButtonType(ButtonType.NEXT_BUTTON);
    }
    setNavButtons(navButton);
    navButton.setListener((ClickListener) getScreen());
    navButton.select();
    getScreen().setSelectedItem(navButton);
  }

  @Override
  public final void registerWith(LabelProvider provider, Object data) {
    final Config config = (Config) provider;
    super.registerWith(provider, data);
    getScene().h(50);
    aj();

    final org.andengine.c.g.a_2 wrapMode = GameUtils.getAutoWrap();
    // index must be 0 before currentItem is read for the mood, the body text and the buttons
    // below.
    index = 0;
    getMachine().getStatsHelper().animateAll();
    thumbnail.getFace().applyMood(currentItem().getSource());
    a_(0.0f);

    final b_2 tempWindow = new b_2(40 * DataPack.DATA01.getProgress(),
        22 * DataPack.DATA01.getProgress(), getMachine().sceneManager.packTexture,
        config.getSubtitle(getMachine()),
        new org.andengine.c.g.c(wrapMode,
            198 * DataPack.DATA01.getProgress(), org.andengine.e.a_2.CENTER),
        getMachine().ar());
    tempWindow.a(DARK_TEXT);
    titleText = tempWindow;

    // The body's y position is the title's B() plus n_() plus 4 scaled units, so it depends on
    // titleText being built first.
    final b_2 tempWindow2 = new b_2(
        21 * DataPack.DATA01.getProgress(),
        titleText.B() + titleText.n_() + 4 * DataPack.DATA01.getProgress(),
        getMachine().sceneManager.packTexture, currentItem().getText(
            getMachine()), config.getTitleResId(getMachine()),
            new org.andengine.c.g.c(wrapMode, 212 * DataPack.DATA01.getProgress(),
                org.andengine.e.a_2.LEFT),
            getMachine().ar());
    tempWindow2.a(LIGHT_TEXT);
    bodyText = tempWindow2;

    getScene().b(titleText);
    getScene().b(bodyText);

    createOptionButton();
    updateMenuState();

    // The entrance animation is posted to the machine as a StepAnimationTask rather than started
    // inline.
    getMachine()
            .a(new StepAnimationTask(this, config));
    getMachine().getStatsHelper().show(
        navButton, false);
  }

  @Override
  public final void a(org.andengine.e.h.f eventType, Object param) {
    if (eventType instanceof org.andengine.c.a.a) {
      final Thread thread = new Thread(new GarbageCollectTask(this));
      thread.setPriority(Thread.MIN_PRIORITY);
      thread.start();
    } else {
      clearButtons();
      clearOptionButton();
      ((ButtonScene) getScreen()).hideHint();
      getScene().ah();
      al();
      d(false);
      k(1.0f);
    }
  }

  @Override
  public final void b(org.andengine.e.h.f eventType, Object param) {
    // nothing to do
  }

  @Override
  public final void reset() {
    // Two combined parts: one built from A(), startX, B() and startY, the other lasting 0.25 with
    // values from 1.0 to 0.0, the reverse of the 0.0 to 1.0 used by StepAnimationTask.
    a(new org.andengine.c.a.o(new org.andengine.c.a.m(A(), startX, B(),
            startY, this),
            new org.andengine.c.a.a(0.25f, 1.0f, 0.0f)));
  }

  /**
   * Throws ArrayIndexOutOfBoundsException while index is -1 or past the last item.
   */
  final SizeSpec currentItem() {
    return ((Config) getKind()).getItems()[index];
  }

  final void resetIfResettable() {
    if (getKind() instanceof Resettable) {
      ((Resettable) getKind()).reset();
    }
  }

  /**
   * Order matters: index is incremented before currentItem is read, and the old nav button is
   * cleared before the option and nav buttons are rebuilt.
   */
  final void advance() {
    index++;
    getMachine().getStatsHelper().animateAll();
    thumbnail.getFace().applyMood(currentItem().getSource());
    final SizeSpec config = currentItem();
    clearButtons();
    createOptionButton();
    updateMenuState();
    // With 3 items, index 2 shows CLOSE and indices 0 and 1 show NEXT.
    if (index == ((Config) getKind()).getItems().length - 1) {
      navButton.setButtonType(ButtonType.CLOSE_BUTTON);
    } else {
      navButton.setButtonType(ButtonType.NEXT_BUTTON);
    }
    setNavButtons(navButton);
    navButton.setListener((ClickListener) getScreen());

    bodyText.d(25 * DataPack.DATA01.getProgress());
    bodyText.e(33 * DataPack.DATA01.getProgress());
    bodyText.a(config.getText(getMachine()));

    // clearButtons passed the nav button to getGame().b, so it is passed to getGame().a again
    // here, the same pairing used for the option button.
    getGame().a((org.andengine.c.d.d) navButton);

    al();
    c(config.computeWidth(this),
            config.computeHeight(this));
    titleText.d(false);
    getMachine().getStatsHelper().show(
        navButton, false);
  }

  /**
   * The card itself serves as its container.
   */
  @Override
  final a_2 getContainer() {
    return this;
  }
}
