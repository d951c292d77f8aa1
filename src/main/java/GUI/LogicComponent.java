package GUI;

/**
 * Store logic-component
 *
 */

public class LogicComponent {
	/**
	 * maximum length of input connections,
	 *  or value for counters,limits and mop
	 * */
	int max;
	/**
	 * Lower bound matching max.
	 */
	int min;
	String guiClass;
}
