/*
 * Maps each kind of cell bar to a stored code, a one-character symbol, a display label and the
 * operators it permits. fromCode restores a constant from its code, and supportsOperator and
 * hasOperators query the operator list.
 */
package com.galnotia.games.thenumbersmachine;

public enum CellBarType
{
	/**
	 * Code 0 and no operators; fromCode falls back to this for unknown codes.
	 */
	DISABLE_CELL_BAR( 0, ' ', " " ),
	ADD_CELL_BAR( 1, '+', "+", Operator.ADDITION ),
	SUB_CELL_BAR( 2, '-', "-", Operator.SUBSTRACTION ),
	MUL_CELL_BAR( 3, '*', "x", Operator.MULTIPLICATION ),
	DIV_CELL_BAR( 4, '/', "/", Operator.DIVISION ),
	/**
	 * Grouped bars allow several operators, e.g. 'a' permits addition or subtraction.
	 */
	ADD_SUB_CELL_BAR( 5, 'a', "(+,-)", Operator.ADDITION, Operator.SUBSTRACTION ),
	ADD_SUB_MUL_CELL_BAR( 6, 'b', "(+,-,x)", Operator.ADDITION, Operator.SUBSTRACTION,
		Operator.MULTIPLICATION ),
	COMPLETE_CELL_BAR( 7, 'c', "(+,-,x,/)", Operator.ADDITION, Operator.SUBSTRACTION, Operator.MULTIPLICATION,
		Operator.DIVISION );

	static CellBarType fromCode( int code )
	{
		CellBarType returned = DISABLE_CELL_BAR;
		for( CellBarType o : Constants.barTypes )
		{
			// The first match wins. Code 6 gives ADD_SUB_MUL_CELL_BAR, while 9 matches nothing, so
			// DISABLE_CELL_BAR is kept.
			if( code == o.code )
			{
				returned = o;
				break;
			}
		}
		return returned;
	}

	private final int code;
	private final Operator[] operators;
	private final String label;
	private final char symbol;

	private CellBarType( int code, char symbol, String label, Operator... operators )
	{
		this.code = code;
		// Stored without copying, so getOperators exposes the enum's own array.
		this.operators = operators;
		this.label = label;
		this.symbol = symbol;
	}

	final int getCode()
	{
		return code;
	}

	final boolean supportsOperator( final Operator op )
	{
		// DISABLE_CELL_BAR, whose list is empty, always gives false here. MUL_CELL_BAR, for
		// example, accepts only MULTIPLICATION.
		boolean supported = false;
		if( hasOperators() )
		{
			for( final Operator o : operators )
			{
				if( o.equals( op ) )
				{
					supported = true;
					break;
				}
			}
		}
		return supported;
	}

	final Operator[] getOperators()
	{
		return operators;
	}

	/**
	 * Symbol and label differ for MUL_CELL_BAR: the symbol is '*' and the label is "x".
	 */
	final char getSymbol()
	{
		return symbol;
	}

	final String getLabel()
	{
		return label;
	}

	final boolean hasOperators()
	{
		// Only DISABLE_CELL_BAR has an empty list.
		return operators.length > 0;
	}
}
