/*
 * A formula cell button that stores either an operation (CellBarType) or a number from 0 to 9 and
 * shows it in a text label. Tapping goes through advance, which steps the value to the next
 * operation or digit, tells the board through notifyChange, plays a click and asks the board to
 * lay out its buttons again. The board supplies the scene, the enabled state, the zero-cell count
 * and the formula view used to render digits. The four show methods are empty, so the label is the
 * cell's only visible state.
 */
package com.galnotia.games.thenumbersmachine;

import com.galnotia.games.library.dialogue.Priority;
import com.galnotia.games.library.widget.TextureButton;
import com.galnotia.games.library.widget.WidgetButton;
import org.andengine.c.g.b_2;

final class FormulaCell extends TextureButton
{
	/**
	 * Null until setValue or resetValue runs. getBarType and getNumber cast without checking, so
	 * calling the one that does not match the stored type throws ClassCastException, and getNumber
	 * on null throws NullPointerException.
	 */
	private Object value = null;
	private final FormulaBoard board;
	private final b_2 label;
	
	public FormulaCell( final FormulaBoard formulaBoard, int cellWidth )
	{
		super( formulaBoard.getScene().getMachine(), DefaultFormula.getInstance(), formulaBoard );
		g( cellWidth );
		this.board = formulaBoard;
		this.label = new b_2( 0, 0, formulaBoard.getScene().getMachine()
			.sceneManager.formulaView, "", 2, formulaBoard.getScene().getMachine().ar() );
		label.a( PaletteTheme.DARK_BROWN );
		b( label );
	}

	// Cells at positions 1, 3 and 5 hold operators, the others hold numbers
	private boolean isOperatorCell()
	{
		return V() == 1 || V() == 3 || V() == 5;
	}
	
	final void setValue( Object value )
	{
		this.value = value;
		refreshLabel();
	}
	
	@Override
	public final WidgetButton[] getGroup()
	{
		return board.getScene().getItems();
	}
	
	final void resetValue()
	{
		// Operator cells return to addition and number cells to 0, which displays as '?'.
		if( isOperatorCell() )
		{
			setValue( CellBarType.ADD_CELL_BAR );
		}
		else
		{
			setValue( 0 );
		}
	}
	
	final Object getValue()
	{
		return value;
	}
	
	final CellBarType getBarType()
	{
		return (CellBarType) value;
	}

	@Override
	protected final void showNormal()
	{
		
	}

	@Override
	protected final void showPressed()
	{
		
	}

	@Override
	protected final void showSelected()
	{
		
	}

	@Override
	protected final void showDisabled()
	{
		
	}
	
	final int getNumber()
	{
		return ( (Integer) value ).intValue();
	}

	final void refreshLabel()
	{
		final StringBuilder sb = new StringBuilder();
		b( board.isEnabled() && value != null );
		d( board.isEnabled() && value != null );
		if( value instanceof CellBarType )
		{
			sb.append( ( (CellBarType) value ).getSymbol() );
		}
		else if( value instanceof Integer )
		{
			final int number = ( (Integer) value ).intValue();
			// Zero is shown as '?'; other digits are rendered through the formula view's
			// getIndexAt with the board's evaluator.
			if( number == 0 )
			{
				sb.append( '?' );
			}
			else
			{
				sb.append( board.getFormulaView().getIndexAt( number, board.getEvaluator() ) );
			}
		}
		label.a( sb.toString() );
		label.c( m_() / 2
			- label.m_() / 2, n_() / 2 - label.n_() / 2 - DataPack.DATA01.getProgress() * 2 );
	}

	final void advance()
	{
		// When the board is disabled the call does nothing: no change, no sound and no relayout.
		if( board.isEnabled() )
		{
			if( isOperatorCell() )
			{
				// Moves to the operation following the current one, wrapping back to addition
				CellBarType nextValue = null;
				// A value that is not a CellBarType, or not one of FormulaBoard.OPERATIONS, leaves
				// nextValue null and so also falls back to addition, as does the last entry, whose
				// loop ends with keep set but nothing assigned.
				if( value instanceof CellBarType )
				{
					final CellBarType candidate = (CellBarType) value;
					boolean keep = false;
					outside: for( final CellBarType t : FormulaBoard.OPERATIONS )
					{
						if( keep )
						{
							nextValue = t;
							break outside;
						}
						else
						{
							if( t.equals( candidate ) )
							{
								keep = true;
							}
						}
					}
				}
				setValue( nextValue == null ? CellBarType.ADD_CELL_BAR : nextValue );
				board.notifyChange();
			}
			else
			{
				Integer nextValue = null;
				if( value instanceof Integer )
				{
					final Integer candidate = (Integer) value;
					// Refused while this cell is 0 and the board counts at most one zero cell: a
					// hint and the blocked sound are given, and the early return skips
					// notifyChange, the click sound and the relayout.
					if( candidate == 0 && board.countZeroCells() <= 1 )
					{
						board.getScene().getMachine()
							.getHudLayer()
							.addChoice( R.string.label_this_element_of_formula_is_mandatory, Mood.SAD_MOOD, Priority.VERY_LOW );
						( (GameResources) board.getScene()
							.getParentScene() ).playSounds( GameEffect.BLOCKED_BALL_IN_MACHINE );
						return;
					}
					else if( candidate < 9 )
					{
						nextValue = candidate + 1;
					}
				}
				// A non-Integer value, including null, is reset to 0.
				setValue( nextValue == null ? Integer.valueOf( 0 ) : nextValue );
				board.notifyChange();
			}
			( (GameResources) board.getScene()
				.getParentScene() ).playSounds( GameEffect.CLICK );
			board.layoutButtons();
		}
	}
}
