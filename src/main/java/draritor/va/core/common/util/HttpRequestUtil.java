package draritor.va.core.common.util;

import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.MediaType;
import org.springframework.stereotype.Service;
import org.springframework.web.client.RestTemplate;

/**
 * Sends HTTP requests to outside services.
 */
@Service("httpRequestUtil")
public class HttpRequestUtil {

	private RestTemplate restTemplate = new RestTemplate();

	/**
	 * POSTs the JSON body to the URL and returns the response body; a 4xx or 5xx answer throws
	 * RestClientException.
	 */
	public String postJson(String url, String json) {
		HttpHeaders headers = new HttpHeaders();
		headers.setContentType(MediaType.APPLICATION_JSON);
		return restTemplate.postForObject(url, new HttpEntity<String>(json, headers), String.class);
	}
}
