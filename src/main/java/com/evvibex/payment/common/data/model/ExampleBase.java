package com.evvibex.payment.common.data.model;

import java.util.ArrayList;
import java.util.List;

/**
 * Shared part of the *Example query objects. The criteria groups are OR-ed, the conditions in one
 * group AND-ed; mapper/ExampleBase.xml renders them as the WHERE clause, then ORDER BY and
 * LIMIT/OFFSET (an offset is used only together with a limit).
 */
public abstract class ExampleBase<C extends ExampleBase.GeneratedCriteria<C>> {
	protected String orderByClause;

	/**
	 * A null limit means no LIMIT is rendered; the offset then has no effect either.
	 */
	protected Integer limit;

	protected Integer offset;

	/**
	 * Starts empty. Groups are kept in the order they were added.
	 */
	protected List<C> oredCriteria = new ArrayList<C>();

	protected abstract C createCriteriaInternal();

	/**
	 * The first group is added to the OR list; later calls return a new group that is not added.
	 */
	public C createCriteria() {
		C criteria = createCriteriaInternal();
		// After the first call, a new group is only returned; conditions put on it are lost unless
		// it is passed to or().
		if (oredCriteria.size() == 0) {
			oredCriteria.add(criteria);
		}
		return criteria;
	}

	/**
	 * Adds the group even if it holds no conditions; isValid is not checked here.
	 */
	public void or(C criteria) {
		oredCriteria.add(criteria);
	}

	public List<C> getOredCriteria() {
		return oredCriteria;
	}

	public String getOrderByClause() {
		return orderByClause;
	}

	/**
	 * Put into the SQL as it is: only column names from code, never caller input.
	 */
	public void setOrderByClause(String orderByClause) {
		this.orderByClause = orderByClause;
	}

	public Integer getLimit() {
		return limit;
	}

	public void setLimit(Integer limit) {
		this.limit = limit;
	}

	public Integer getOffset() {
		return offset;
	}

	public void setOffset(Integer offset) {
		this.offset = offset;
	}

	/**
	 * One AND group. Subclasses add one method per condition, each a call of addCriterion with the
	 * column and operator, e.g. addCriterion("mchnt_cd =", value, "mchntCd").
	 */
	public abstract static class GeneratedCriteria<C extends GeneratedCriteria<C>> {
		protected List<Criterion> criteria = new ArrayList<Criterion>();

		/**
		 * True once at least one condition was added.
		 */
		public boolean isValid() {
			return criteria.size() > 0;
		}

		public List<Criterion> getCriteria() {
			return criteria;
		}

		@SuppressWarnings("unchecked")
		protected C addCriterion(String condition, Object value, String property) {
			// Null is rejected rather than turned into IS NULL. The message names the Java
			// property, not the column.
			if (value == null) {
				throw new RuntimeException("Value for " + property + " cannot be null");
			}
			criteria.add(new Criterion(condition, value));
			// The unchecked cast holds because each subclass binds C to itself, which keeps
			// chained and... calls typed as the subclass.
			return (C) this;
		}

	}

	/**
	 * One condition: one value or a list (IN).
	 */
	public static class Criterion {
		private String condition;

		private Object value;

		public Criterion(String condition, Object value) {
			this.condition = condition;
			this.value = value;
		}

		public String getCondition() {
			return condition;
		}

		public Object getValue() {
			return value;
		}

		/**
		 * Any List counts as a list value, including an empty one.
		 */
		public boolean isSingleValue() {
			return !(value instanceof List<?>);
		}

		public boolean isListValue() {
			return value instanceof List<?>;
		}
	}
}
