// Stand-in for the ironSource mediation SDK's placement (see IronSource).
package com.ironsource.mediationsdk.model;

public class Placement {
}
