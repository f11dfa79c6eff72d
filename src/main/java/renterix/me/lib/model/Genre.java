/*
 * Mutable holder filled through setters; id is an Integer, so it stays null until setId is called.
 */
package renterix.me.lib.model;

/**
 * A row of the genre table.
 */
final public class Genre {

	private Integer id;
	private String name;

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
}
