/*
 * Wraps two RealBoundary ranges and stores each one only after its ends pass the range check. The
 * constructor reuses the setters, so both paths apply the same rules.
 */
package ca.gc.dfo.wds;

/**
 * Bornes spatiales : une latitude (-90 à 90) et une longitude (-180 à 180).
 * 
 */
public class BoundarySpatial
{
        private RealBoundary latitude;
        private RealBoundary longitude;

        // Constructeur : latitude et longitude de 0 à 0
        public BoundarySpatial()
        {
                this.latitude = new RealBoundary();
                this.longitude = new RealBoundary();
        }

        public BoundarySpatial(RealBoundary latitude, RealBoundary longitude) throws BoundarySpatialException
        {
                // Latitude is set first, so when both ranges are out of bounds the error reads
                // "Invalid latitude !".
                setLatitude(latitude);
                setLongitude(longitude);
        }

        public void setLatitude(RealBoundary latitude) throws BoundarySpatialException
        {
                // Checking the two ends is enough because RealBoundary already keeps min no
                // greater than max. A rejected range leaves the previous one in place.
                if (latitude.getMin() < -90 || latitude.getMax() > 90)
                        throw new BoundarySpatialException("Invalid latitude !");
                this.latitude = latitude;
        }

        public void setLongitude(RealBoundary longitude) throws BoundarySpatialException
        {
                if (longitude.getMin() < -180 || longitude.getMax() > 180)
                        throw new BoundarySpatialException("Invalid longitude !");
                this.longitude = longitude;
        }

        public RealBoundary getLatitude()
        {
                return this.latitude;
        }

        public RealBoundary getLongitude()
        {
                return this.longitude;
        }
}
