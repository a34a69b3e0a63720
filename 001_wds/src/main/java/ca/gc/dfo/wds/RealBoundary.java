package ca.gc.dfo.wds;

/**
 * Bornes réelles : un minimum et un maximum.
 * 
 */
public class RealBoundary
{
        private double min;
        private double max;

        // Constructeur : bornes de 0 à 0
        public RealBoundary()
        {
        }

        // Le minimum ne peut dépasser le maximum
        public RealBoundary(double min, double max) throws RealBoundaryException
        {
                if (min > max)
                        throw new RealBoundaryException("Invalid boundary : min above max !");
                this.min = min;
                this.max = max;
        }

        public double getMin()
        {
                return this.min;
        }

        public double getMax()
        {
                return this.max;
        }
}
