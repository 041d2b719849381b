/*
 * Maps the client-side page routes and the error path to the "index" view. Reloading a deep link
 * in the browser, or landing on an error, therefore serves the single-page app shell, which then
 * routes on the client side.
 */
package com.solsaria.bravo.forms.controllers;

import org.springframework.boot.web.servlet.error.ErrorController;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.servlet.config.annotation.WebMvcConfigurer;

@Controller
public class RouterController implements WebMvcConfigurer, ErrorController {

	@RequestMapping({"/wps-dashboard", "/simplified-dashboard", "/ministries-employees", "/wps-employees", "/error",
			"/simplified-employees", "/simplified-employer", "/wps-employer", "/ministries-employer"})
	public String HomePage() {
		return "index";
	}
}
