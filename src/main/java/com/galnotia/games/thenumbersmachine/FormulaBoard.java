/*
 * Shows an editable formula as a row of seven cells, where even slots hold numbers and odd slots
 * hold operators, so the formula has two to four numbers. Clicking a cell advances it, while the
 * add and delete buttons grow or shrink the formula by one operator and one number at its end.
 * Every change goes through refreshCells, which refreshes each cell and then places or hides the
 * two buttons. User edits are turned into a FormulaDefinition and passed to the change listener,
 * and the evaluator and formula view are set from outside.
 */
package com.galnotia.games.thenumbersmachine;

import com.galnotia.games.library.texture.MissingElementException;
import com.galnotia.games.library.widget.ClickListener;
import com.galnotia.games.library.widget.WidgetButton;

import org.andengine.c.c.a_2;

final class FormulaBoard extends org.andengine.c.c.b implements ClickListener
{
	private Difficulty 									evaluator;
	
	private LevelProvider 							formulaView;
	
	private CallbackRegistrar 					changeListener;
	
	/**
	 * Slots 0, 2, 4 and 6 take Integer numbers and slots 1, 3 and 5 take operators. Filled numbers
	 * are expected to run without gaps from slot 0, and buildFormula and the button indexes rely
	 * on that.
	 */
	private final FormulaCell[] 				cells = new FormulaCell[7];
	
	private boolean 										enabled = true;
	
	private final NavButton 						addButton;
	
	private final NavButton 						deleteButton;
	
	private final MenuSceneBase					scene;
	
	/**
	 * Types de barres de cellules des opérateurs disponibles.
	 */
	static final CellBarType[]					OPERATIONS = { CellBarType.ADD_CELL_BAR,
																													CellBarType.SUB_CELL_BAR,
																													CellBarType.MUL_CELL_BAR,
																													CellBarType.ADD_SUB_CELL_BAR,
																													CellBarType.ADD_SUB_MUL_CELL_BAR };
																																							
	public FormulaBoard(final GameDialogScene dialog, final float x, final float y) throws MissingElementException
	{
		super(x, y, 0.0f, 0.0f, ((GameResources)dialog.getScreen().getParentScene()).getEngineOptions());

		this.a(0.105882354f, 0.30980393f, 0.61960787f);
		this.a_(0.050f);

		// Scale factor for every offset here. Cell i sits at i steps of (m_() - ratio), and the
		// lines below and layoutButtons use the same step.
		final float ratio = DataPack.DATA01.getProgress();

		this.scene = dialog.getScreen();

		for(int i = 0; i < this.cells.length; i++)
		{
			this.cells[i] = new FormulaCell(this, i);
			this.cells[i].d(i * (this.cells[i].m_() - (1.0f * ratio)));
			((GameResources)this.scene.getParentScene()).a((org.andengine.c.d.d)this.cells[i]);
		}

		this.addButton = new NavButton(dialog.getScreen(), null, ButtonType.ADD_BUTTON);
		this.addButton.setListener((ClickListener)this);
		this.addButton.k(0.6f);
		this.addButton.d(false);

		this.deleteButton = new NavButton(dialog.getScreen(), null, ButtonType.DELETE_BUTTON);
		this.deleteButton.setListener((ClickListener)this);
		this.deleteButton.k(0.6f);
		this.deleteButton.e((this.cells[0].B() + this.cells[0].n_()) - ((this.deleteButton.n_() - this.deleteButton.p_()) / 2.0f));
		this.deleteButton.d(false);

		// Dimensions du plateau.
		final float maxW = (this.cells[0].m_() - (1.0f * ratio)) * this.cells.length;
		this.c(maxW);

		final float maxH = (this.cells[0].n_() + this.deleteButton.p_()) + (2.0f * ratio);
		this.p(maxH);

		// Lignes.
		final float sx = this.cells[0].A();
		final float ex = sx + maxW;
		final float sy = this.cells[0].B();
		final float ey = sy + maxH;
		// func lies one scaled unit past cells[0].B() + n_(), between the cell row and the rest of
		// the board height.
		final float func = (sy + this.cells[0].n_()) + (1.0f * ratio);

		// Fifteen evenly spaced faint lines are drawn for i = 1 to 15, so the last one falls on
		// ey, where the bottom border is drawn next.
		final float incHeight = maxH / 15.0f;
		
		a_2 line;
		float vertical;
		
		for(int i = 1; i < 16; i++)
		{
			vertical = sy + (i * incHeight);
			line = new a_2(sx, vertical, ex, vertical, ((GameResources)this.scene.getParentScene()).getEngineOptions());
			line.b((1.1f * DataPack.DATA01.getProgress()));
			line.a(0.105882354f, 0.30980393f, 0.61960787f);
			line.a_(0.07f);
			this.b(line);
		}

		line = new a_2(sx, sy, ex, sy, ((GameResources)this.scene.getParentScene()).getEngineOptions());
		line.b((1.1f * DataPack.DATA01.getProgress()));
		line.a(0.105882354f, 0.30980393f, 0.61960787f);
		line.a_(0.15f);
		this.b(line);

		line = new a_2(sx, ey, ex, ey, ((GameResources)this.scene.getParentScene()).getEngineOptions());
		line.b((1.1f * DataPack.DATA01.getProgress()));
		line.a(0.105882354f, 0.30980393f, 0.61960787f);
		line.a_(0.15f);
		this.b(line);

		line = new a_2(sx, sy, sx, ey, ((GameResources)this.scene.getParentScene()).getEngineOptions());
		line.b((1.1f * DataPack.DATA01.getProgress()));
		line.a(0.105882354f, 0.30980393f, 0.61960787f);
		line.a_(0.15f);
		this.b(line);

		line = new a_2(sx, func, ex, func, ((GameResources)this.scene.getParentScene()).getEngineOptions());
		line.b((1.1f * DataPack.DATA01.getProgress()));
		line.a(0.105882354f, 0.30980393f, 0.61960787f);
		line.a_(0.15f);
		this.b(line);

		for(int i = 0; i < this.cells.length; i++)
		{
			// Line i closes slot i. With step s, slot 6 ends at sx + 7s, which equals ex, so this
			// loop also draws the right border.
			final float vertical2 = sx + ((i + 1) * (this.cells[0].m_() - (1.0f * ratio)));
			line = new a_2(vertical2, sy, vertical2, ey, ((GameResources)this.scene.getParentScene()).getEngineOptions());
			line.b((1.1f * DataPack.DATA01.getProgress()));
			line.a(0.105882354f, 0.30980393f, 0.61960787f);
			line.a_(0.15f);
			this.b(line);

			this.b(this.cells[i]);
		}

		this.b(this.addButton);
		this.b(this.deleteButton);
	}

	@Override
	public final void onClick(final WidgetButton button, final float x, final float y, final boolean longClick)
	{
		if(button instanceof FormulaCell)
		{
			((FormulaCell)button).advance();
		}
		else
		{
			// Index of the last filled number slot. With three numbers it is 4, so add resets
			// slots 5 and 6 and delete clears slots 4 and 3. layoutButtons shows add only below
			// four numbers and delete only above two, which keeps these indexes within 0 to 6.
			final int last = ((this.countFilledCells() * 2) - 2);
			if(this.addButton.equals(button))
			{
				this.cells[last+1].resetValue();
				this.cells[last+2].resetValue();			
			}
			else if(this.deleteButton.equals(button))
			{
				this.cells[last].setValue((Object)null);
				this.cells[last-1].setValue((Object)null);
			}

			this.refreshCells();
			this.notifyChange();
		}

		final String description = "// Formule : " + this.buildFormula().toDisplayString(this.formulaView, this.evaluator);

		final String code = "return " + this.buildFormula().toExpression(this.formulaView, (Difficulty)null) + ";";
	}

	final void setEvaluator(final Difficulty evaluator)
	{
		this.evaluator = evaluator;
	}

	final void setFormulaView(final LevelProvider formulaView)
	{
		this.formulaView = formulaView;
	}

	final void setChangeListener(final CallbackRegistrar changeListener)
	{
		this.changeListener = changeListener;
	}

	/**
	 * Clears every slot first so a shorter formula leaves no old values behind. A null formula
	 * resets slots 0 to 2, which is two numbers with one operator between them. Otherwise digits
	 * {3, 5, 2} with two operators fill slots 0, 2 and 4, and slots 1 and 3. At most four digits
	 * fit the seven slots.
	 */
	final void setFormula(final FormulaDefinition formula)
	{
		for(FormulaCell c : this.cells)
		{
			c.setValue((Object)null);
		}

		if(formula == null)
		{
			for(int i = 0; i < 3; i++)
			{
				this.cells[i].resetValue();
			}
		}
		else
		{
			final int count = formula.getDigits().length;

			for(int i = 0; i < count; i++)
			{
				this.cells[i*2].setValue(Integer.valueOf(formula.getDigits()[i]));
				if(i < count - 1)
					this.cells[(i*2)+1].setValue(formula.getOperators()[i]);
			}
		}

		this.refreshCells();
	}
	
	/**
	 * Refreshing here lets layoutButtons hide both buttons when the board is disabled and bring
	 * them back when it is enabled.
	 */
	final void setEnabled(final boolean enabled)
	{
		this.enabled = enabled;
		this.refreshCells();
	}
	
	final boolean isEnabled()
	{
		return this.enabled;
	}
	
	final void layoutButtons()
	{
		final float r = DataPack.DATA01.getProgress();
		final float inc = this.cells[0].m_() - (r * 1.0f);

		final int count = this.countFilledCells();
		// index is the operator slot right after the last number, for example 5 with three
		// numbers. Add is centred on it and delete on index - 1, which is the last number.
		final int index = (count * 2) - 1;

		final int zeros = this.countZeroCells();
		
		int last = -1;
		
		Integer value;
		for(int i = 0; i < this.cells.length; i += 2)
		{
			value = (Integer)this.cells[i].getValue();
			// Keeps the value of the last non-null number slot, or -1 when none is filled.
			last = (value == null) ? last : value.intValue(); 
		}
		
		// Delete needs more than two numbers and is withheld when the last number is the board's
		// only zero. With 4, 0, 2 it shows, and with 4, 2, 0 it does not.
		if(this.enabled && count > 2 && (zeros > 1 || last != 0))
		{
			final float x = this.cells[0].A() + ((index - 1) * inc) + (inc / 2.0f) - (this.deleteButton.m_() / 2.0f);
			this.deleteButton.d(x);
			if(!this.deleteButton.S())
			{
				((GameResources)this.scene.getParentScene()).a((org.andengine.c.d.d)this.deleteButton);
				this.deleteButton.d(true);
			}
		}
		else
		{
			if(this.deleteButton.S())
			{
				((GameResources)this.scene.getParentScene()).b((org.andengine.c.d.d)this.deleteButton);
			}
			this.deleteButton.d(false);
		}
		
		// Add is offered while there are fewer than four numbers, the most seven slots can hold.
		if(this.enabled && count < 4)
		{
			final float x = this.cells[0].A() + (index * inc) + (inc / 2.0f) - (this.addButton.m_() / 2.0f);
			this.addButton.d(x);
			if(!this.addButton.S())
			{
				((GameResources)this.scene.getParentScene()).a((org.andengine.c.d.d)this.addButton);
				this.addButton.d(true);
			}
		}
		else
		{
			if(this.addButton.S())
			{
				((GameResources)this.scene.getParentScene()).b((org.andengine.c.d.d)this.addButton);
				this.addButton.d(false);
			}
		}
	}

	/**
	 * Sends the current formula only when a listener is set. buildFormula gives null unless two to
	 * four numbers are filled, and that null is passed on unchanged.
	 */
	final void notifyChange()
	{
		if(this.changeListener != null)
		{
			this.changeListener.addListener(this.buildFormula());
		}
	}

	private void refreshCells()
	{
		for(FormulaCell c : this.cells)
		{
			c.refresh();
		}

		this.layoutButtons();
	}
	
	/**
	 * Builds from the first two, three or four number slots and the operator slots between them;
	 * any other count gives null.
	 */
	private FormulaDefinition buildFormula()
	{
		final int count = this.countFilledCells();

		return (count == 2) ? new FormulaDefinition(this.cells[0].getNumber(), this.cells[1].getBarType(), this.cells[2].getNumber())
							: (count == 3) ? new FormulaDefinition(this.cells[0].getNumber(), this.cells[1].getBarType(), this.cells[2].getNumber(), this.cells[3].getBarType(), this.cells[4].getNumber())
							: (count == 4) ? new FormulaDefinition(this.cells[0].getNumber(), this.cells[1].getBarType(), this.cells[2].getNumber(), this.cells[3].getBarType(), this.cells[4].getNumber(), this.cells[5].getBarType(), this.cells[6].getNumber())
							: null;
	}

	private int countFilledCells()
	{
		int count = 0;
		for(int i = 0; i < this.cells.length; i += 2)
		{
			if(this.cells[i].getValue() != null)
				count++;
		}

		return count;
	}
	
	/**
	 * Each filled even slot is cast to Integer, so number slots must never hold an operator.
	 */
	final int countZeroCells()
	{
		int count = 0;
		Object v;
		for(int i = 0; i < this.cells.length; i += 2)
		{
			v = this.cells[i].getValue();
			if(v != null && ((Integer)v).intValue() == 0)
			{
				count++;
			}
		}
		
		return count;
	}
	
	final Difficulty getEvaluator()
	{
		return this.evaluator;
	}
	
	final LevelProvider getFormulaView()
	{
		return this.formulaView;
	}
	
	final MenuSceneBase getScene()
	{
		return this.scene;
	}
}
