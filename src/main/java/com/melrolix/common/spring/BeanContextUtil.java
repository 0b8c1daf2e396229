/*
 * Wraps one Spring ApplicationContext, loaded from an XML file, in a single static instance so
 * code outside a Spring container can look up beans. The first call to getInstance(String) or
 * getClasspathInstance(String) builds the context, and later calls return that same instance
 * whatever file they pass. getInstance() only hands the instance back and throws if neither loader
 * has run. Every instance method forwards straight to the held context.
 */
package com.melrolix.common.spring;

import java.io.IOException;
import java.util.Locale;
import java.util.Map;

import org.springframework.beans.BeansException;
import org.springframework.beans.factory.BeanFactory;
import org.springframework.beans.factory.NoSuchBeanDefinitionException;
import org.springframework.beans.factory.config.AutowireCapableBeanFactory;
import org.springframework.context.ApplicationContext;
import org.springframework.context.ApplicationEvent;
import org.springframework.context.MessageSourceResolvable;
import org.springframework.context.NoSuchMessageException;
import org.springframework.context.support.ClassPathXmlApplicationContext;
import org.springframework.context.support.FileSystemXmlApplicationContext;
import org.springframework.core.io.Resource;

/**
 * 场景：不用SPRING 环境下创建BEAN
 */
public class BeanContextUtil {
	/**
	 * Private, so instances come only from the static factory methods.
	 */
	private BeanContextUtil() {
	}

        /**
         * Forwards to the shared context; Spring throws if no bean has this name.
         */
        public Object getBean(String name) {
            return factory.getBean(name);
        }

        /**
         * The one shared instance; it stays null until a factory method first runs, and nothing
         * here resets it.
         */
        private static BeanContextUtil self = null;
        /**
         * Context that every delegating method forwards to; it is set once, right after
         * construction.
         */
        private ApplicationContext factory;

        private void setFactory(ApplicationContext factory) {
            this.factory = factory;
        }

        /**
         * The file is read only if no instance exists yet. If an instance was already made, even
         * from the classpath, it is returned unchanged and this path is ignored.
         */
        public static BeanContextUtil getInstance(String file) {
            if (self == null) {
                self = new BeanContextUtil();
                self.setFactory(new FileSystemXmlApplicationContext(file));
            }
            return self;
        }
        
        /**
         * Needs an earlier getInstance(String) or getClasspathInstance(String) call; either one
         * sets the instance this method returns.
         */
        public static BeanContextUtil getInstance(){
        	if (self != null) {
                return self;
                } else {
                    throw new RuntimeException("Please init this BeanContextUtil use getInstance(String file) first.");
                }
        }

        /**
         * Same first-call-wins rule as getInstance(String), but the path is resolved on the
         * classpath.
         */
        public static BeanContextUtil getClasspathInstance(String file) {
            if (self == null) {
                self = new BeanContextUtil();
                self.setFactory(new ClassPathXmlApplicationContext(file));
            }
            return self;
        }

        public boolean containsBean(String name) {
            return factory.containsBean(name);
        }

        public boolean containsBeanDefinition(String name) {
            return factory.containsBeanDefinition(name);
        }

        public boolean containsLocalBean(String name) {
            return factory.containsLocalBean(name);
        }

        public String[] getAliases(String name) {
            return factory.getAliases(name);
        }

        public AutowireCapableBeanFactory getAutowireCapableBeanFactory() throws IllegalStateException {
            return factory.getAutowireCapableBeanFactory();
        }

        public Object getBean(String name, Class requiredType) throws BeansException {
            return factory.getBean(name, requiredType);
        }

        public int getBeanDefinitionCount() {
            return factory.getBeanDefinitionCount();
        }

        public String[] getBeanDefinitionNames() {
            return factory.getBeanDefinitionNames();
        }

        /**
         * Spring's includeNonSingletons also matches beans outside singleton scope; allowEagerInit
         * lets Spring create lazy beans and FactoryBeans to learn their types.
         */
        public String[] getBeanNamesForType(Class type, boolean includeNonSingletons, boolean allowEagerInit) {
            return factory.getBeanNamesForType(type, includeNonSingletons, allowEagerInit);
        }

        public String[] getBeanNamesForType(Class type) {
            return factory.getBeanNamesForType(type);
        }

        public Map getBeansOfType(Class type, boolean includeNonSingletons, boolean allowEagerInit)
                throws BeansException {
            return factory.getBeansOfType(type, includeNonSingletons, allowEagerInit);
        }

        public Map getBeansOfType(Class type) throws BeansException {
            return factory.getBeansOfType(type);
        }

        public ClassLoader getClassLoader() {
            return factory.getClassLoader();
        }

        public String getDisplayName() {
            return factory.getDisplayName();
        }

        public String getMessage(MessageSourceResolvable resolvable, Locale locale) throws NoSuchMessageException {
            return factory.getMessage(resolvable, locale);
        }

        public String getMessage(String code, Object[] args, Locale locale) throws NoSuchMessageException {
            return factory.getMessage(code, args, locale);
        }

        /**
         * Returns defaultMessage, not an exception, when the code cannot be resolved.
         */
        public String getMessage(String code, Object[] args, String defaultMessage, Locale locale) {
            return factory.getMessage(code, args, defaultMessage, locale);
        }

        public ApplicationContext getParent() {
            return factory.getParent();
        }

        public BeanFactory getParentBeanFactory() {
            return factory.getParentBeanFactory();
        }

        public Resource getResource(String location) {
            return factory.getResource(location);
        }

        public Resource[] getResources(String locationPattern) throws IOException {
            return factory.getResources(locationPattern);
        }

        public long getStartupDate() {
            return factory.getStartupDate();
        }

        public Class getType(String name) throws NoSuchBeanDefinitionException {
            return factory.getType(name);
        }

        public boolean isPrototype(String name) throws NoSuchBeanDefinitionException {
            return factory.isPrototype(name);
        }

        public boolean isSingleton(String name) throws NoSuchBeanDefinitionException {
            return factory.isSingleton(name);
        }

        public boolean isTypeMatch(String name, Class typeToMatch) throws NoSuchBeanDefinitionException {
            return factory.isTypeMatch(name, typeToMatch);
        }

        /**
         * Spring hands the event to the context's listeners and to the parent context, if there is
         * one.
         */
        public void publishEvent(ApplicationEvent event) {
            factory.publishEvent(event);
        }
}
