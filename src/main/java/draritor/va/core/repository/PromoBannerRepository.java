/*
 * Spring Data repository for promo banners with a title substring search.
 */
package draritor.va.core.repository;

import draritor.va.core.entity.PromoBanner;

import java.util.List;

import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.PagingAndSortingRepository;
import org.springframework.data.repository.query.Param;

public interface PromoBannerRepository extends PagingAndSortingRepository<PromoBanner, Long>{

    /**
     * Wraps the title in %, so a search for sale matches any title that contains sale.
     */
    @Query("select pb from PromoBanner pb where pb.title LIKE %:title%")
    List<PromoBanner> findByTitle(@Param("title") String title);
}
