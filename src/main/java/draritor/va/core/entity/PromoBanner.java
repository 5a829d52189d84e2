/*
 * Maps a promo_banner row with a generated key and a title; the title is the only column that can
 * be set here.
 */
package draritor.va.core.entity;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * A promo banner shown to members, searched by title.
 */
@Entity
@Table(name = "promo_banner")
public class PromoBanner {

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "promo_banner_id")
	private Long promoBannerId;

	@Column(name = "title")
	private String title;

	/**
	 * The title is stored as given, with no length or null check in this class.
	 */
	public void setTitle(String title) {
		this.title = title;
	}
}
