/*
 * Tests each boundary class and Status at its exact limits: equal min and max must be accepted,
 * and a value half a unit or one second past a limit must throw. Each expected rejection sits in a
 * try whose fail() is reached only if no exception is thrown.
 */
package ca.gc.dfo.wds;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import org.junit.Test;

/**
 * Règles des bornes et du status, à leurs limites.
 * 
 */
public class BoundaryTest
{
        @Test
        public void bornesReellesEtSpatiales() throws Exception
        {
                new RealBoundary(5, 5);
                try
                {
                        new RealBoundary(5.5, 5);
                        fail();
                }
                catch (RealBoundaryException err) {}

                BoundarySpatial spatial = new BoundarySpatial(new RealBoundary(-90, 90), new RealBoundary(-180, 180));
                // Each range is valid as a RealBoundary, so only the spatial check can reject it.
                // The first two go to setLatitude and the last two to setLongitude.
                RealBoundary[] hors = { new RealBoundary(0, 90.5), new RealBoundary(-90.5, 0), new RealBoundary(0, 180.5), new RealBoundary(-180.5, 0) };
                for (int i=0; i<hors.length; i++)
                {
                        try
                        {
                                if (i < 2)
                                        spatial.setLatitude(hors[i]);
                                else
                                        spatial.setLongitude(hors[i]);
                                fail("accepted " + hors[i].getMin() + " to " + hors[i].getMax());
                        }
                        catch (BoundarySpatialException err) {}
                }
        }

        @Test
        public void bornesDeProfondeurs() throws Exception
        {
                new BoundaryDepth(10, 10);
                try
                {
                        new BoundaryDepth(10.5, 10);
                        fail();
                }
                catch (BoundaryDepthException err) {}

                // Starting from 0 to 0, max is raised before min; the reverse order would throw.
                BoundaryDepth depth = new BoundaryDepth();
                depth.setMax(100);
                depth.setMin(100);
                try
                {
                        depth.setMax(99.5);
                        fail();
                }
                catch (BoundaryDepthException err) {}
                try
                {
                        depth.setMin(100.5);
                        fail();
                }
                catch (BoundaryDepthException err) {}
                // The two rejected calls must leave both bounds at 100.
                assertEquals(100, depth.getMin(), 0);
                assertEquals(100, depth.getMax(), 0);
        }

        @Test
        public void bornesTemporelles() throws Exception
        {
                new BoundaryDate("2020-02-29 12:00:00", "2020-02-29 12:00:00");
                try
                {
                        // One second past max is enough for after to be true.
                        new BoundaryDate("2020-02-29 12:00:01", "2020-02-29 12:00:00");
                        fail();
                }
                catch (BoundaryDateException err) {}

                // Month 13, February 29 of a non-leap year and hour 24 fail because parsing isn't
                // lenient. Trailing text fails the index check, and null must give DateException
                // rather than NullPointerException.
                String[] refusees = { "2020-13-01 00:00:00", "2021-02-29 00:00:00", "2020-01-01 24:00:00", "2020-01-01 00:00:00 x", "2020-01-01", "yesterday", null };
                for (int i=0; i<refusees.length; i++)
                {
                        try
                        {
                                // setMin is the shortest path to lireDate for a single string.
                                new BoundaryDate().setMin(refusees[i]);
                                fail("accepted " + refusees[i]);
                        }
                        catch (DateException err) {}
                }
        }

        @Test
        public void statusRefuseUnAutreMot() throws Exception
        {
                Status status = new Status();
                status.setStatus("error");
                try
                {
                        // The match is case-sensitive, and a refused value leaves the earlier
                        // "error" in place.
                        status.setStatus("OK");
                        fail();
                }
                catch (StatusException err) {}
                assertEquals("error", status.getStatus());
        }
}
