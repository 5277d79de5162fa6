/*
 * Declares a public class with no fields, constructors or methods.
 */
package com.valnovex.root.appacademico.notificaciones_firebase;

public class serviceNotificaciones {
}
