/*
 * Keeps progress counters, scores and the current ball run, and saves them as one XML element.
 * Scalars become attributes, and a BoardHandler and a BarHandler are parsed from the "bo" and "ba"
 * children and written into the body. Reading parses each attribute in its own try block, so a
 * missing or bad value falls back to a default without stopping the rest. Subclasses supply the
 * default score, the best-score cap and hooks that run before writing, after reading and on close.
 * recordBall tracks runs of the same ball kind and grade and reports when a run reaches three.
 */
package com.galnotia.games.thenumbersmachine;

import com.galnotia.xml.model.ContainerElement;
import com.galnotia.xml.model.XmlElement;
import org.xml.sax.Attributes;

abstract class ProgressState extends ContainerElement
{
	private long score;
	private long bestScore;
	private int successCount;
	private int failureCount;
	private int streak;
	private int bonusCount;
	private int totalScore;
	private int mistakeCount;
	/**
	 * The sequence length, comparison and value list are read back as one group; see
	 * readAttributes.
	 */
	private int sequenceLength;
	private ComparisonOperator comparison;
	private Integer[] valueList;
	private Operator[] ballList;
	/**
	 * lastBall, lastGrade and streakCount hold the current run for recordBall.
	 */
	private BallType lastBall;
	private ComboType lastGrade;
	private int streakCount;
	private final BoardHandler counters;
	private final BarHandler tallies;

	public ProgressState()
	{
		this.counters = new BoardHandler();
		this.tallies = new BarHandler();
	}

	/**
	 * The handlers copy their contents, but the two arrays are shared by reference, so a change
	 * inside one array shows in both objects.
	 */
	public void copyFrom(final ProgressState value)
	{
		this.counters.copyFrom(value.counters);
		this.tallies.copyFrom(value.tallies);
		this.score = value.score;
		this.bestScore = value.bestScore;
		this.successCount = value.successCount;
		this.failureCount = value.failureCount;
		this.streak = value.streak;
		this.bonusCount = value.bonusCount;
		this.totalScore = value.totalScore;
		this.mistakeCount = value.mistakeCount;
		this.sequenceLength = value.sequenceLength;
		this.comparison = value.comparison;
		this.valueList = value.valueList;
		this.ballList = value.ballList;
		this.lastBall = value.lastBall;
		this.lastGrade = value.lastGrade;
		this.streakCount = value.streakCount;
	}

        @Override
	public void reset()
	{
		this.counters.reset();
		this.tallies.reset();
		this.score = 0L;
		this.bestScore = 0L;
		this.successCount = 0;
		this.failureCount = 0;
		this.streak = 0;
		this.bonusCount = 0;
		this.totalScore = 0;
		this.mistakeCount = 0;
		this.sequenceLength = 0;
		// EQUALITY rather than null, matching the writer, which omits "ss" for EQUALITY.
		this.comparison = ComparisonOperator.EQUALITY;
		this.valueList = null;
		this.ballList = null;
		this.lastBall = null;
		this.lastGrade = null;
		this.streakCount = 0;
	}

        @Override
	protected void writeContent(final StringBuilder sb)
	{
		// beforeWrite runs first so a subclass can bring fields up to date before they are
		// written.
		this.beforeWrite();
		if(this.ballList != null) {
		    // "sv" is always written; "ovs" and "svs" only when their arrays are non-null, and
		    // "ss" only when the comparison is not EQUALITY.
		    appendAttribute(sb, "ovs", EquationRow.join(this.ballList));
                }
		appendAttribute(sb, "sv", Integer.toString(this.sequenceLength));
                if(!ComparisonOperator.EQUALITY.equals(this.comparison)) {
                    appendAttribute(sb, "ss", Character.toString(this.comparison.sign.symbol));
                }
                if(this.valueList != null) {
                    appendAttribute(sb, "svs", ResultCounter.joinWithDashes(this.valueList));
                }
                // Any of these attributes that is absent on reading comes back as 0, because
                // Integer.parseInt(null) throws and the catch sets 0.
                SaveData.appendIfPositive(sb, this.totalScore, "xs");
                SaveData.appendIfPositive(sb, this.mistakeCount, "ds");
		SaveData.appendIfPositive(sb, this.successCount, "a");
		SaveData.appendIfPositive(sb, this.failureCount, "as");
                SaveData.appendIfPositive(sb, this.streak, "ag");
		SaveData.appendIfPositive(sb, this.bonusCount, "ax");
		// score is written whenever it is non-zero, so negative scores survive; bestScore is
		// written only when positive.
		if(this.score != 0L) {
                    appendAttribute(sb, "d", Long.toString(this.score));
                }
		if(this.bestScore > 0L) {
                    appendAttribute(sb, "b", Long.toString(this.bestScore));
                }
		if(this.lastBall != null) {
                    // The ball is stored by its byte code and the grade by getValue.
                    appendAttribute(sb, "csb", Byte.toString(this.lastBall.code));
                }
		if(this.lastGrade != null) {
                    appendAttribute(sb, "csa", Integer.toString(this.lastGrade.getValue()));
                }
		if(this.streakCount > 0) {
                    appendAttribute(sb, "csc", Integer.toString(this.streakCount));
                }
	}

	protected abstract void beforeWrite();

        @Override
	protected final void writeBody(final StringBuilder sb)
	{
		this.counters.write(sb);
		this.tallies.write(sb);
	}

        @Override
	protected void readAttributes(final Attributes attributes)
	{
		try
		{
			this.totalScore = Integer.parseInt(attributes.getValue("xs"));
		}
		catch(Exception e)
		{
			this.totalScore = 0;
		}
		try
		{
			this.mistakeCount = Integer.parseInt(attributes.getValue("ds"));
		}
		catch(Exception e)
		{
			this.mistakeCount = 0;
		}
		try
		{
			this.successCount = Integer.parseInt(attributes.getValue("a"));
		}
		catch(Exception e)
		{
			this.successCount = 0;
		}
		try
		{
			this.failureCount = Integer.parseInt(attributes.getValue("as"));
		}
		catch(Exception e)
		{
			this.failureCount = 0;
		}
		try
		{
			this.streak = Integer.parseInt(attributes.getValue("ag"));
		}
		catch(Exception e)
		{
			this.streak = 0;
		}
		try
		{
			this.bonusCount = Integer.parseInt(attributes.getValue("ax"));
		}
		catch(Exception e)
		{
			this.bonusCount = 0;
		}
		try
		{
			this.score = Long.parseLong(attributes.getValue("d"));
		}
		catch(Exception e)
		{
			// A missing score takes the subclass default, not 0.
			this.score = this.defaultScore();
		}
		try
		{
			this.bestScore = Long.parseLong(attributes.getValue("b"));
			// Capped by maxBestScore(), and a missing value becomes the cap itself: with a cap of
			// 500, "700" reads as 500 and an absent "b" also reads as 500.
			if (this.bestScore > this.maxBestScore())
			{
				this.bestScore = this.maxBestScore();
			}
		}
		catch(Exception e)
		{
			this.bestScore = this.maxBestScore();
		}
		try
		{
			this.lastBall = BallType.fromCode(attributes.getValue("csb"));
		}
		catch(Exception e)
		{
			this.lastBall = null;
		}
		try
		{
			this.lastGrade = ComboType.fromValue(Integer.parseInt(attributes.getValue("csa")));
		}
		catch(Exception e)
		{
			this.lastGrade = null;
		}
		try
		{
			this.streakCount = Integer.parseInt(attributes.getValue("csc"));
		}
		catch(Exception e)
		{
			this.streakCount = 0;
		}
		try
		{
			// If any of the three fails, all three are reset and onReadFailure runs instead of
			// onReadSuccess. When "ss" was omitted for EQUALITY, fromSymbol receives null, and the
			// group succeeds only if that call returns.
			this.sequenceLength = Integer.parseInt(attributes.getValue("sv"));
			this.comparison = ComparisonOperator.fromSymbol(attributes.getValue("ss"));
			this.valueList = ResultCounter.parseNumbers(attributes.getValue("svs"));
			this.onReadSuccess();
		}
		catch(Exception e)
		{
			this.sequenceLength = 0;
			this.comparison = ComparisonOperator.EQUALITY;
			this.valueList = null;
			this.onReadFailure();
		}
		try
		{
			// afterReadValues runs in both outcomes, after ballList is set or cleared.
			this.ballList = EquationRow.parseOperators(attributes.getValue("ovs"));
			this.afterReadValues();
		}
		catch(Exception e)
		{
			this.ballList = null;
			this.afterReadValues();
		}
	}

	protected abstract void onReadSuccess();

	protected abstract void onReadFailure();

	protected abstract void afterReadValues();

	protected abstract long defaultScore();

	protected abstract long maxBestScore();

	public final void setSequenceLength(final int length)
	{
		this.sequenceLength = length;
	}

	public final int getSequenceLength()
	{
		return this.sequenceLength;
	}

	public final void setComparison(final ComparisonOperator comparison)
	{
		this.comparison = comparison;
	}

	public final ComparisonOperator getComparison()
	{
		return this.comparison;
	}

	public final Integer[] getValueList()
	{
		return this.valueList;
	}

	final boolean hasValueList()
	{
		return this.valueList != null;
	}

	public final Operator[] getBallList()
	{
		return this.ballList;
	}

        @Override
	protected final XmlElement createChild(final String value, final Attributes attributes)
	{
		// The matching handler is reset before being returned, so parsed content replaces what it
		// held; other names return null.
		if("bo".equals(value))
		{
			this.counters.reset();
			return this.counters;
		}
		if("ba".equals(value))
		{
			this.tallies.reset();
			return this.tallies;
		}
		return null;
	}

	final BoardHandler getCounters()
	{
		return this.counters;
	}

        @Override
	protected final void onClose()
	{
		// Runs once the element closes, after its children have been parsed.
		this.afterReadAttributes();
	}

	protected abstract void afterReadAttributes();

	public final void setSuccessCount(final int count)
	{
		this.successCount = count;
	}

	public final void setFailureCount(final int count)
	{
		this.failureCount = count;
	}

	public final void setStreak(final int count)
	{
		this.streak = count;
	}

	public final void setBonusCount(final int count)
	{
		this.bonusCount = count;
	}

	public final void setTotalScore(final int value)
	{
		this.totalScore = value;
	}

	public final int getTotalScore()
	{
		return this.totalScore;
	}

	final void decrementTotal()
	{
		--this.totalScore;
	}

	final void incrementMistakes()
	{
		++this.mistakeCount;
	}

	public final void resetMistakes()
	{
		this.mistakeCount = 0;
	}

	public final int getMistakeCount()
	{
		return this.mistakeCount;
	}

	public final void setScore(final long score)
	{
		this.score = score;
	}

	public final void setBestScore(final long bestScore)
	{
		this.bestScore = bestScore;
	}

	public final void setBallList(final Operator[] ballList)
	{
		this.ballList = ballList;
	}

	public final void setValueList(final Integer[] valueList)
	{
		this.valueList = valueList;
	}

	public final long getScore()
	{
		return this.score;
	}

	public final long getBestScore()
	{
		return this.bestScore;
	}

	final void decrementScore()
	{
		this.score -= 1L;
	}

	public final int getRemainingPercent(final Difficulty value)
	{
		// Integer division: with timeLimit 60 and totalScore 45, 45 * 100 / 60 = 75 gives 25.
		// getPercent floors the same quotient, so the two always sum to 100; a zero timeLimit
		// throws ArithmeticException.
		return 100 - this.totalScore * 100 / value.timeLimit;
	}

	public final int getPercent(final Difficulty value)
	{
		return 100 * this.totalScore / value.timeLimit;
	}

	public final int getSuccessCount()
	{
		return this.successCount;
	}

	public final int getFailureCount()
	{
		return this.failureCount;
	}

	public final int getStreak()
	{
		return this.streak;
	}

	public final int getBonusCount()
	{
		return this.bonusCount;
	}

	/**
	 * The stocked balls still to fall, of every kind: X, gold, silver and normal.
	 */
	final int getRemainingBalls()
	{
		return this.bonusCount + this.streak + this.failureCount + this.successCount;
	}

	final void incrementBonus()
	{
		++this.bonusCount;
	}

	final void decrementBonus()
	{
		--this.bonusCount;
	}

	final void decrementStreak()
	{
		--this.streak;
	}

	final void decrementFailures()
	{
		--this.failureCount;
	}

	final void decrementSuccesses()
	{
		--this.successCount;
	}

	final BarHandler getTallies()
	{
		return this.tallies;
	}

	final void setTotalFromTarget(final Difficulty value)
	{
		// Fills totalScore to the full limit, so getPercent then returns 100.
		this.totalScore = value.timeLimit;
	}

	public final void resetBall()
	{
		this.lastBall = null;
		this.lastGrade = null;
		this.streakCount = 0;
	}

	/**
	 * Counts consecutive balls of the same kind and grade; a silver or gold grade continues a
	 * same-kind run whatever the previous grade. The third ball in a row returns true and clears
	 * the run, so the next ball starts again at 1. A null kind or grade clears the run and returns
	 * false. Example: same kind with grades g, g, gold gives counts 1, 2, then 3, which returns
	 * true.
	 */
	public final boolean recordBall(final BallType kind, final ComboType grade)
	{
		if(kind == null || grade == null)
		{
			this.resetBall();
			return false;
		}
		if (kind.equals(this.lastBall) && (grade.equals(this.lastGrade) || grade.equals(ComboType.IS_SILVER) || grade.equals(ComboType.IS_GOLD)))
		{
			this.lastGrade = grade;
			++this.streakCount;
			if(this.streakCount >= 3)
			{
				this.resetBall();
				return true;
			}
		}
		else
		{
			this.lastBall = kind;
			this.lastGrade = grade;
			this.streakCount = 1;
		}
		return false;
	}
}
