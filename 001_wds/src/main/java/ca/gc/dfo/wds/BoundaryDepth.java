/*
 * Holds a minimum and maximum depth and keeps min no greater than max. The constructor and both
 * setters enforce this, each comparing the new value with the other bound already held.
 */
package ca.gc.dfo.wds;

/**
 * Bornes de profondeurs : une profondeur minimale et une maximale.
 * 
 */
public class BoundaryDepth
{
        private double min;
        private double max;

        // Constructeur : profondeurs de 0 à 0
        public BoundaryDepth()
        {
        }

        public BoundaryDepth(double min, double max) throws BoundaryDepthException
        {
                // Equal bounds are accepted.
                if (min > max)
                        throw new BoundaryDepthException("Invalid depth : min above max !");
                this.min = min;
                this.max = max;
        }

        // Le minimum ne peut dépasser le maximum
        public void setMin(double min) throws BoundaryDepthException
        {
                // Compares with the current max, so starting from the default 0 to 0, setMin(100)
                // throws unless setMax(100) was called first.
                if (min > this.max)
                        throw new BoundaryDepthException("Invalid depth : min above max !");
                this.min = min;
        }

        public void setMax(double max) throws BoundaryDepthException
        {
                if (this.min > max)
                        throw new BoundaryDepthException("Invalid depth : min above max !");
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
