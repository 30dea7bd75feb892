package com.renlelia.vaadin;

import org.springframework.context.annotation.ComponentScan;
import org.springframework.context.annotation.Configuration;

/**
 * Configuration that registers all components of the {@code com.renlelia.vaadin} package by component scan.
 */
@Configuration
@ComponentScan("com.renlelia.vaadin")
public class VaadinAutoConfiguration {}
