/*
 * Holds one mission's settings (type, difficulty, formula, reward, battle mode, stored reward
 * count and up to three numeric answers) and turns them into XML attributes, a file name and
 * display texts. writeContent and readAttributes mirror each other through the short attribute
 * names a to f and v0, v1 and so on. createCipher supplies a password-based cipher built from a
 * key part and the salt. getMissionType falls back to REACHING_THE_GOAL when no type is set, and
 * that fallback decides which optional attributes are written, read and shown.
 */
package com.galnotia.games.thenumbersmachine;

import com.galnotia.ads.core.AdsUtils;
import com.galnotia.crypto.CryptoUtils;
import com.galnotia.xml.model.XmlElement;
import com.galnotia.games.library.quests.RewardDataReceiver;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;
import java.util.Locale;

import javax.crypto.Cipher;
import javax.crypto.NoSuchPaddingException;

import org.xml.sax.Attributes;

final class MissionData extends RewardDataReceiver implements CallbackRegistrar {
	
	// Salt of the mission file cipher
	static final byte[] keyBytes = {0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00};
	/**
	 * Null means no type is stored: the getters substitute REACHING_THE_GOAL, but writeContent
	 * then omits the "a" attribute.
	 */
	private MissionType missionType;
	private Difficulty difficulty;
	private FormulaDefinition formula;
	/**
	 * Answer slots are addressed from outside as 100, 101 and 102, and only the first
	 * getExtraLabelCount() slots are saved and loaded.
	 */
	private final int[] values = new int[3];
	private PlayMode battle;
	private GameToken reward;
	private final TheNumbersMachine game;
	
	MissionData(TheNumbersMachine game) {
		super();
		this.game = game;
	}
	/**
	 * Subtracts 100 to get the array index, so getAnswer(100) reads values[0]; any num outside
	 * 100..102 throws ArrayIndexOutOfBoundsException.
	 */
	final int getAnswer(int num) {
		return values[num - 100];
	}
	@Override
	protected final XmlElement createChild(String localName, Attributes attributes) {
		return null;
	}
	final MissionType getMissionType() {
		return missionType == null ? MissionType.REACHING_THE_GOAL : missionType;
	}
	final void setAnswer(int num, int value) {
		this.values[num - 100] = value;
	}
	final void setDifficulty(Difficulty difficulty) {
		this.difficulty = difficulty;
	}
	final void setReward(GameToken reward) {
		this.reward = reward;
	}
	final void setBattle(PlayMode battle) {
		this.battle = battle;
	}
	/**
	 * Registering a listener replaces the stored formula, so only one is kept.
	 */
	@Override
	public final void addListener(FormulaDefinition l) {
		this.formula = l;
	}
	final void setMissionType(MissionType missionType) {
		this.missionType = missionType;
	}
	@Override
	protected final void writeBody(StringBuilder b) {}
	@Override
	protected final Cipher createCipher(int mode) throws InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, InvalidKeySpecException, NoSuchPaddingException {
		return CryptoUtils.createPbeCipher(
				mode,
				SpritePool.getPublicKeyPart(game, 29, 64),
				keyBytes);
	}
	@Override
	protected final void writeContent(StringBuilder b) {
		// id carries the fallback type, so REACHING_THE_GOAL rules apply when missionType is null,
		// while the "a" check below uses the raw field so that a missing type stays absent.
		MissionType id = getMissionType();
		if( missionType != null )
			appendAttribute(b, "a", Integer.toString(missionType.getId()));
		if( difficulty != null && id.hasDifficulty() )
			appendAttribute(b, "b", Integer.toString(difficulty.code));
		// The formula is stored as the code it yields for the current difficulty, which may be
		// null here.
		if( formula != null && id.hasFormula() )
			appendAttribute(b, "c", Integer.toString(formula.getCode(difficulty)));
		// The count is written only with a reward: for a visible reward it is always 1, otherwise
		// storedCount, so a hidden reward with storedCount 3 writes d="3".
		if( getRewardCount() > 0 && reward != null )
			appendAttribute(b, "d", Integer.toString(getRewardCount()));
		if( reward != null )
			appendAttribute(b, "e", Integer.toString(reward.getId()));
		if( battle != null )
			appendAttribute(b, "f", Integer.toString(battle.getValue()));
		// Answer slots are written as v0, v1 and so on up to the type's extra-label count,
		// skipping zeros; THE_ANSWER_OF_THE_YEAR has one extra label, so only v0 can be written.
		for( int i=0, count=id.getExtraLabelCount(); i<count; i++ ) {
			if( values[i] != 0 )
				appendAttribute(b, "v".concat(Integer.toString(i)), Integer.toString(values[i]));
		}
	}
	@Override
	protected final void readAttributes(Attributes att) {
		// Each attribute is parsed on its own: a missing value makes Integer.parseInt throw, and
		// any failure resets only that field to null or 0.
		try { missionType = MissionType.fromId(Integer.parseInt(att.getValue("a"))); }
		catch(Exception ex) { missionType = null; }
		try { difficulty = Difficulty.fromCode(Integer.parseInt(att.getValue("b"))); }
		catch(Exception ex) { difficulty = null; }
		try { formula = new FormulaDefinition(Integer.parseInt(att.getValue("c"))); }
		catch(Exception ex) { formula = null; }
		try { reward = GameToken.fromId(Integer.parseInt(att.getValue("e"))); }
		catch(Exception ex) { reward = null; }
		try { storedCount = Integer.parseInt(att.getValue("d")); }
		catch(Exception ex) { storedCount = 0; }
		try { battle = PlayMode.findByValue(Integer.parseInt(att.getValue("f"))); }
		catch(Exception ex) { battle = null; }
		// This loop must run after "a" is parsed, because the number of v attributes read depends
		// on the mission type; slots beyond that count keep their previous values.
		for( int i=0, count=getMissionType().getExtraLabelCount(); i<count; i++ ) {
			try { values[i] = Integer.parseInt(att.getValue("v".concat(Integer.toString(i)))); }
			catch(Exception ex) { values[i] = 0; }
		}
	}
	final PlayMode getBattle() {
		return battle;
	}
	private int storedCount;
	final void setStoredCount(int storedCount) {
		this.storedCount = storedCount;
	}
	final String getBattleName() {
		return PlayMode.labelOf(game, battle);
	}
	final Difficulty getDifficulty() {
		return difficulty;
	}
	@Override
	protected final String getFileName() {
		// Only the manager version gets a name; otherwise the empty string is returned. For
		// example, the answer type with slot 100 holding 42 and no battle gives
		// "answer_of_the_year_42_data.mission".
		if( TheNumbersMachine.isManagerVersion() ) {
			MissionType type = getMissionType();
			StringBuilder builder = new StringBuilder();
			if( MissionType.QUICK_BATTLE_OF_THE_WEEK.equals(type) )
				builder.append("quick_battle_of_the_week_");
			else if( MissionType.CHRONO.equals(type) )
				builder.append("chrono_");
			else if( MissionType.THE_ANSWER_OF_THE_YEAR.equals(type) ) {
				builder.append("answer_of_the_year_");
				builder.append(getAnswer(100));
				builder.append('_');
			}
			else
				builder.append("goal_");
			
			// QUICK_BATTLE_OF_THE_WEEK fixes its own battle type, so only types without one add
			// the chosen battle's title.
			if( type.getBattleType() == null && battle != null ) {
				builder.append(battle.getTitle(game));
				builder.append('_');
			}
			if( type.hasDifficulty() && difficulty != null ) {
				builder.append(difficulty.getVariableName(game));
				builder.append('_');
			}
			if( type.hasFormula() && formula != null ) {
				builder.append(formula.getCode(difficulty));
				builder.append('_');
			}
			builder.append("data.mission");
			return builder.toString();
		}
		return "";
	}
	final String getDifficultyName() {
		return Difficulty.getLabel(game, difficulty);
	}
	@Override
	public final void reset() {
		missionType = null;
		battle = null;
		formula = null;
		difficulty = null;
		storedCount = 0;
		reward = null;
		for( int i=0; i<values.length; i++ )
			values[i] = 0;
	}
	final FormulaDefinition getFormula() {
		return formula;
	}
	/**
	 * For example, a null reward gives 0, a visible reward gives 1 whatever storedCount holds, and
	 * a hidden reward with storedCount 4 gives 4.
	 */
	final int getRewardCount() {
		return reward == null ? 0 : reward.isVisible() ? 1 : storedCount;
	}
	final GameToken getReward() {
		return reward;
	}
	final String getRewardName() {
		return GameToken.labelOf(game, reward);
	}
	final String getTitle() {
		StringBuilder builder = new StringBuilder();
		
		// Compares the raw field, so a null type falls through to the else branch and shows the
		// REACHING_THE_GOAL label.
		if( MissionType.QUICK_BATTLE_OF_THE_WEEK.equals(missionType) ) {
			builder.append(getMissionType().getLabel(game));
			builder.append(" ");
			builder.append("[");
			// The formula is rendered as an expression for the current difficulty using the
			// OnlineBattleService instance.
			builder.append(formula.toExpression(OnlineBattleService.getInstance(), difficulty));
			builder.append("]");
		}
		else if( MissionType.THE_ANSWER_OF_THE_YEAR.equals(missionType) ) {
			// The localized title embeds the first answer slot.
			builder.append(game.getString(
					R.string.label_the_answer_of_the_year_variable1,
					Integer.toString(getAnswer(100))));
		}
		else {
			builder.append(getMissionType().getLabel(game));
		}
		return builder.toString();
	}

	/**
	 * Produces one block for each locale from CryptoUtils.getSupportedLocales, each with a
	 * language header, a title, the goal text, a signature and a bullet list of mode, difficulty,
	 * optional formula and reward.
	 */
	final String getFullDescription() {
		MissionType type = getMissionType();
		Locale[] availableLanguages = CryptoUtils.getSupportedLocales();
		StringBuilder builder = new StringBuilder();
		Locale currentLocale = Locale.getDefault();
		String expression = null;
		// The expression is computed once and reused in every language block; it stays null for
		// types without a formula, which drops the formula bullet.
		if( getMissionType().hasFormula() ) {
			if( formula != null )
				expression = formula.toExpression(OnlineBattleService.getInstance(), difficulty);
		}
		String[] l;
		for( Locale language : availableLanguages ) {
			final int rewardLabel;
			// With no countable reward, the reward line names the professor's esteem instead.
			if( reward == null || getRewardCount() <= 0 )
				rewardLabel = R.string.label_the_esteem_of_professor;
			else
				rewardLabel = reward.getLabelResId();
			// Index order matters: l[0] to l[3] are the bullet captions, l[4] the reward name,
			// l[5] the battle, l[6] the difficulty, l[7] the type title, l[8] the signature and
			// l[9] the closing line of the default branch.
			l = AdsUtils.getLocalizedStrings(
					game,
					language,
					new int[] {
							R.string.label_game_mode,
							R.string.label_difficulty,
							R.string.label_formula,
							R.string.label_reward,
							rewardLabel,
							PlayMode.labelResIdOf(battle),
							Difficulty.getLabelResId(difficulty),
							type.labelRes,
							R.string.label_professor_barnabe_barberac,
							R.string.label_Have_a_nice_day
					});
			
			
			builder.append("\n");
			builder.append("\n");
			// The header names the language in the device's current locale, followed by its
			// language code.
			builder.append("= ");builder.append(language.getDisplayLanguage(currentLocale));
			builder.append(" (");builder.append(language.getLanguage());builder.append(") ================");
			builder.append("\n");
			builder.append("\n");
			builder.append("-------------------------------");
			builder.append("\n");
			
			if( MissionType.QUICK_BATTLE_OF_THE_WEEK.equals(type) ) {
				builder.append(l[7]);
				builder.append(" [");builder.append(expression);builder.append("]");
			}
			else if( MissionType.THE_ANSWER_OF_THE_YEAR.equals(type) ) {
				builder.append(AdsUtils.getLocalizedString(
					game,
					language,
					R.string.label_the_answer_of_the_year_variable1,
					new Object[] {
						Integer.toString(getAnswer(100))
					}
				));
			}
			else {
				builder.append(l[7]);
			}
			
			
			builder.append("\n");
			builder.append("-------------------------------");
			builder.append("\n");
			
			if( MissionType.QUICK_BATTLE_OF_THE_WEEK.equals(type) ) {
				builder.append(AdsUtils.getLocalizedString(
						game,
						language,
						R.string.label_in_the_week_win_variable1_quick_battles_The_calculation_formula_of_these_battles_is_variable2,
							new Object[] {
								type.getTargetCount(),
								expression
							}));
				builder.append("\n");
				builder.append(AdsUtils.getLocalizedString(
						game,
						language,
						R.string.label_you_have_until_the_end_of_the_week_to_reach_this_goal, new Object[]{}));
				builder.append("\n");
				builder.append("\n\u2026");
				builder.append(AdsUtils.getLocalizedString(
						game,
						language,
						R.string.label_have_a_good_week, new Object[] {}));
			}
			else if( MissionType.THE_ANSWER_OF_THE_YEAR.equals(type) ) {
				builder.append(AdsUtils.getLocalizedString(
					game,
					language,
					R.string.label_you_must_find_a_formula_that_gives_the_calculation_result_variable1,
					new Object[] {
							Integer.toString(getAnswer(100))
					}
				));
				builder.append("\n");
				builder.append(AdsUtils.getLocalizedString(
						game,
						language,
						R.string.label_you_have_until_the_end_of_the_month_to_reach_this_goal, new Object[] {}));
				builder.append("\n");
				builder.append("\n\u2026");
				builder.append(AdsUtils.getLocalizedString(
						game,
						language,
						R.string.label_happy_new_year, new Object[] {}));
			}
			else {
				builder.append("\n");
				builder.append("\n\u2026");
				builder.append(l[9]);
			}
			
			
			builder.append("\n");
			builder.append("\n");
			builder.append(l[8]);
			builder.append("\n");
			// The caption and value are joined with game.getString in the app's current locale,
			// while both parts come from this block's language.
			builder.append("\n\t \u25C6");builder.append(game.getString(R.string.label_variable1__variable2, l[0], l[5]));
			builder.append("\n\t \u25C6");builder.append(game.getString(R.string.label_variable1__variable2, l[1], l[6]));
			if( expression != null ) {
				builder.append("\n\t \u25C6");builder.append(game.getString(R.string.label_variable1__variable2, l[2], expression));
			}
			// The reward bullet gets an empty value and the name is appended after it, with the
			// count in parentheses only when it is above 1.
			builder.append("\n\t \u25C6");builder.append(game.getString(R.string.label_variable1__variable2, l[3], ""));
			if( reward == null || getRewardCount() <= 0 ) {
				builder.append(l[4]);
			}
			else {
				builder.append(l[4]);
				if( getRewardCount() > 1 ) {
					builder.append("(");builder.append(getRewardCount());builder.append(")");
				}
			}
			builder.append("\n");
			builder.append("\n");
			builder.append("-------------------------------");
		}
		return builder.toString();
	}
	/**
	 * Follows the same rule as the description: the label plus "(n)" for counts above 1, so a
	 * hidden reward with storedCount 2 gives the label followed by "(2)"; otherwise the
	 * professor's esteem text is returned.
	 */
	final String getRewardText() {
		if( reward != null && getRewardCount() > 0 ) {
			StringBuilder builder = new StringBuilder();
			builder.append(reward.getLabel(game));
			if( getRewardCount() > 1 ) {
				builder.append("(");builder.append(getRewardCount());builder.append(")");
			}
			return builder.toString();
		}
		return game.getString(R.string.label_the_esteem_of_professor);
	}
}
